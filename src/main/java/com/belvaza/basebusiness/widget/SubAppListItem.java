/*
 * Builds one sub-app grid cell in code as a vertical stack: a hidden red promotion label, a 40dp
 * icon, then a centred name. Each setter fills one part. setIcon loads the URL with a default
 * square placeholder. setRedDot sets the label text and shows or hides the label in one call.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 子应用宫格的一项：图标和名称，需要提示时名称上方带红底的推广语。
 */
public class SubAppListItem extends LinearLayout {

	private final ImageView iconView;
	private final TextView nameView;
	private final TextView redDotView;

	public SubAppListItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		float density = context.getResources().getDisplayMetrics().density;
		// 8dp top and bottom padding, which is 16px each at density 2.0.
		setPadding(0, (int) (8 * density), 0, (int) (8 * density));

		redDotView = new TextView(context);
		redDotView.setTextSize(10);
		redDotView.setTextColor(Color.WHITE);
		redDotView.setBackgroundColor(Color.RED);
		// Stays hidden until setRedDot is called with show set to true.
		redDotView.setVisibility(GONE);
		addView(redDotView);

		iconView = new ImageView(context);
		// The icon is a fixed 40dp square whatever the image size, 80px at density 2.0.
		addView(iconView, new LayoutParams((int) (40 * density), (int) (40 * density)));

		nameView = new TextView(context);
		nameView.setTextSize(12);
		nameView.setTextColor(Color.DKGRAY);
		nameView.setGravity(Gravity.CENTER);
		addView(nameView);
	}

	/** The part that takes clicks and long clicks: the whole item. */
	public View getContentView() {
		return this;
	}

	public void setIcon(String url) {
		ImageLoader.load(getContext(), url).placeholder(R.drawable.icon_default_square).into(iconView);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setRedDot(boolean show, String promoteText) {
		// The text is replaced even when the label is being hidden.
		redDotView.setText(promoteText);
		redDotView.setVisibility(show ? VISIBLE : GONE);
	}
}
