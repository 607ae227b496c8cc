/*
 * Base for screens with emoji input. onCreate looks up the root view and then calls
 * initInputViews, which by default just runs the subclass's initViews. The public view fields are
 * left for subclasses to fill. Back handling asks headTitleBackClick before the superclass.
 */
package com.belvaza.emoji;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

/**
 * 带表情输入的页面的基类：布局加载后先初始化输入区（输入框、表情按钮、表情面板）。
 * 默认由 initViews 一并完成；另有输入区初始化的页面覆盖 initInputViews。
 */
public abstract class EmojiInputActivity extends AppBaseActivity {

	/** 页面根布局（含标题栏） */
	public View rootView;
	/** 输入框：发帖页为 editText，评论页为 commentEdit */
	public EditText editText;
	public EditText commentEdit;
	/** 表情按钮 */
	public ImageButton emojiButton;
	/** 表情面板：发帖页为 faceLayout，评论页为 emojiKeyboard */
	public FaceRelativeLayout faceLayout;
	public FaceRelativeLayout emojiKeyboard;

	@Override
	protected void onCreate() {
		rootView = findViewById(R.id.activity_window_root);
		// Runs after rootView is set, so initInputViews and initViews can use it.
		initInputViews();
	}

	protected void initInputViews() {
		initViews();
	}

	/** 页面控件的初始化 */
	protected abstract void initViews();

	@Override
	protected boolean onBackClick() {
		// When headTitleBackClick returns true, the superclass handler is skipped entirely.
		return headTitleBackClick() || super.onBackClick();
	}

	/**
	 * 标题栏返回或返回键：返回true表示页面已自行处理，false按默认关闭页面
	 */
	protected boolean headTitleBackClick() {
		return false;
	}
}
