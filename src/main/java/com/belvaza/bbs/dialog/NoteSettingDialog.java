/*
 * Builds the menu in code as a white vertical list of 50dp text rows. Each row carries an action
 * code that its click handler maps to one NoteSettingListener method for the note given at
 * construction. Which rows show is fixed in the constructor from the logged-in user in the bean
 * factory, except the cancel-top row, which stays hidden until setShowCancelTop(true). The closing
 * 取消 row has code -1 and only dismisses.
 */
package com.belvaza.bbs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;

/**
 * 帖子详情右上角的菜单：复制、举报，自己的帖子可删除，从兴趣圈置顶帖进入时可取消置顶。
 */
public class NoteSettingDialog extends Dialog {

	/**
	 * Each callback receives the note passed to the constructor; none is called when that note or
	 * the listener is null.
	 */
	public interface NoteSettingListener {
		void onCopy(BbsInfoResult note);

		void onReport(BbsInfoResult note);

		void onDelete(BbsInfoResult note);

		void onCancelTop(BbsInfoResult note);
	}

	private final NoteSettingListener listener;
	private final BbsInfoResult note;
	/**
	 * Kept as a field, unlike the other rows, so setShowCancelTop can change its visibility after
	 * construction.
	 */
	private final TextView cancelTopView;
	/** 进入帖子详情的入口页 */
	private int from;

	public NoteSettingDialog(Context context, NoteSettingListener listener, BbsInfoResult note) {
		super(context);
		this.listener = listener;
		this.note = note;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addOption(layout, "复制", 0);
		addOption(layout, "举报", 1);
		// Null when no user is logged in, which keeps the delete row hidden.
		LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		TextView deleteView = addOption(layout, "删除", 2);
		deleteView.setVisibility(note != null && user != null && user.getId() == note.getUserId()
				? View.VISIBLE : View.GONE);
		cancelTopView = addOption(layout, "取消置顶", 3);
		cancelTopView.setVisibility(View.GONE);
		addOption(layout, "取消", -1);
		setContentView(layout);
	}

	/**
	 * Appends one full-width centred row and returns it so the constructor can hide it; rows stack
	 * in call order. Example: at a display density of 2.0 the 50dp height becomes 100 px; only
	 * code 2 (delete) is drawn red.
	 */
	private TextView addOption(LinearLayout layout, String text, final int action) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setTextColor(action == 2 ? Color.RED : Color.DKGRAY);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getContext().getResources().getDisplayMetrics());
		layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the null check closes the menu even when no callback can run.
				dismiss();
				// The post may not have loaded yet; then no action runs.
				if (note == null || listener == null) {
					return;
				}
				// Codes 0 to 3 map to copy, report, delete and cancel-top; -1 falls to default and
				// does nothing.
				switch (action) {
				case 0:
					listener.onCopy(note);
					break;
				case 1:
					listener.onReport(note);
					break;
				case 2:
					listener.onDelete(note);
					break;
				case 3:
					listener.onCancelTop(note);
					break;
				default:
					break;
				}
			}
		});
		return view;
	}

	/**
	 * GONE removes the row from the layout, so no gap is left between 删除 and 取消.
	 */
	public void setShowCancelTop(boolean showCancelTop) {
		cancelTopView.setVisibility(showCancelTop ? View.VISIBLE : View.GONE);
	}

	/**
	 * Only stored and handed back by getFrom; nothing in the dialog reads it.
	 */
	public void setFrom(int from) {
		this.from = from;
	}

	public int getFrom() {
		return from;
	}
}
