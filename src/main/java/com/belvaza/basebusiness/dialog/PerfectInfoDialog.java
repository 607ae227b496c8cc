/*
 * initViews looks up every view field from the layout named by getLayoutId(); the other methods
 * only expose or configure those views, so none of them may run before initViews or they hit a
 * null field. The dialog keeps no selection or nickname state of its own; callers read and change
 * the returned views directly.
 */
package com.belvaza.basebusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.ui.widget.BaseDialog;
import com.wanmei59.hieu.R;

/**
 * 完善资料对话框：昵称输入，可选的性别选择（男/女），左右两个按钮。
 * 按钮的文字和点击由调用方设置，点击后是否关闭也由调用方决定。
 */
public class PerfectInfoDialog extends BaseDialog {
	private LinearLayout genderLayout;
	private LinearLayout femaleLayout;
	private LinearLayout maleLayout;
	private ImageView femaleIcon;
	private ImageView maleIcon;
	private TextView femaleText;
	private TextView maleText;
	private EditText nicknameEdit;
	private TextView leftButton;
	private TextView rightButton;

	public PerfectInfoDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.basebusiness_dialog_perfect_info;
	}

	@Override
	protected void initViews() {
		genderLayout = findView(R.id.perfect_info_gender_layout);
		femaleLayout = findView(R.id.perfect_info_female_layout);
		maleLayout = findView(R.id.perfect_info_male_layout);
		femaleIcon = findView(R.id.perfect_info_female_icon);
		maleIcon = findView(R.id.perfect_info_male_icon);
		femaleText = findView(R.id.perfect_info_female_text);
		maleText = findView(R.id.perfect_info_male_text);
		nicknameEdit = findView(R.id.perfect_info_nickname);
		leftButton = findView(R.id.perfect_info_left);
		rightButton = findView(R.id.perfect_info_right);
	}

	/**
	 * 是否显示性别选择
	 */
	public void setShowGender(boolean show) {
		// GONE rather than INVISIBLE, so the hidden gender row takes no space in the layout.
		genderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The female and male layouts, icons and texts are returned as they are, with no click
	 * handling here, so the caller decides what tapping one does and how the chosen state looks.
	 */
	public LinearLayout getFemaleLayout() {
		return femaleLayout;
	}

	public LinearLayout getMaleLayout() {
		return maleLayout;
	}

	public ImageView getFemaleIcon() {
		return femaleIcon;
	}

	public ImageView getMaleIcon() {
		return maleIcon;
	}

	public TextView getFemaleText() {
		return femaleText;
	}

	public TextView getMaleText() {
		return maleText;
	}

	public EditText getNicknameEdit() {
		return nicknameEdit;
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		leftButton.setText(text);
		// A listener that should close the dialog has to call dismiss itself.
		leftButton.setOnClickListener(listener);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
	}
}
