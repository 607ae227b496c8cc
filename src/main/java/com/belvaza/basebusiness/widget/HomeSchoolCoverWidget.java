/*
 * Lays out a school photo and a name label in code. setSchoolName and setSchoolPhoto fill them,
 * and applyParallax moves only the photo, leaving the name in place.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 首页学校风采封面：学校照片铺满，底部显示学校名；列表滚动时照片做视差移动。
 */
public class HomeSchoolCoverWidget extends FrameLayout {

	private ImageView photoView;
	private TextView nameView;

	public HomeSchoolCoverWidget(Context context) {
		super(context);
		int height = context.getResources().getDisplayMetrics().widthPixels / 2;
		// Half the screen width, e.g. 540 px on a 1080 px screen. The photo gets the same fixed
		// height, and the minimum keeps the frame at least that tall.
		setMinimumHeight(height);

		photoView = new ImageView(context);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView.setBackgroundResource(R.color.main_color);
		addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

		nameView = new TextView(context);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(18);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		nameView.setPadding(padding, padding, padding, padding);
		addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));
	}

	public void setSchoolName(String name) {
		nameView.setText(name);
	}

	public void setSchoolPhoto(String path) {
		// The square placeholder shows until the loader delivers the image.
		ImageLoader.load(getContext(), path).placeholder(R.drawable.icon_default_square).into(photoView);
	}

	/**
	 * offset 为列表向上滚动的距离，照片以一半的速度跟随。
	 */
	public void applyParallax(float offset) {
		// For example, an offset of 80 px moves the photo 40 px.
		photoView.setTranslationY(offset / 2);
	}
}
