/*
 * Shows a fixed text tip in a focusable, full-width popup at the top of the anchor's window.
 * Tapping the tip or anywhere outside it closes the popup.
 */
package com.belvaza.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 在页面顶部弹出一条提示，点一下或点外面即关闭。
 */
public class PopWindowTipsUtil {

	public static void showTips(Activity activity, View anchor) {
		// Returns without showing anything if the activity is finishing or the anchor has no
		// window token, because a popup needs an attached window.
		if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
			return;
		}
		// 12dp converted to pixels, for example 24px at density 2.
		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		TextView tipsView = new TextView(activity);
		tipsView.setText(R.string.bbs_post_tips);
		tipsView.setTextColor(Color.WHITE);
		tipsView.setBackgroundColor(0xCC333333);
		tipsView.setPadding(padding, padding, padding, padding);
		final PopupWindow popupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches dismiss the popup on older platform
		// versions as well.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tipsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
	}
}
