/*
 * Centered text shown when an interest search is empty. Its click listener is a separate class
 * given this widget, and onEmptyViewClick runs the retry action if one is set.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 没有搜到兴趣圈时显示，点击再搜一次。
 */
public class SearchInterestEmptyDataWidget extends TextView {

	private Runnable retry;

	public SearchInterestEmptyDataWidget(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOnClickListener(new SearchInterestEmptyClickListener(this));
	}

	public void setKeyword(String keyword) {
		// A null keyword is shown as the word null.
		setText("没有找到“" + keyword + "”相关的兴趣圈，点击重试");
	}

	public void setRetry(Runnable retry) {
		this.retry = retry;
	}

	void onEmptyViewClick() {
		if (retry != null) {
			retry.run();
		}
	}
}
