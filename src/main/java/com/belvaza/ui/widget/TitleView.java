/*
 * Inflates a title bar layout into itself and keeps references to its back area, title text, and
 * right-side icon and text. The many getters are aliases that return the same few views. By
 * default the back area finishes the hosting Activity; a page replaces that by setting its own
 * click listener on the view returned by getBackView or its aliases.
 */
package com.belvaza.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 页面顶部标题栏：左侧返回、中间标题、右侧图标和文字。
 * 返回默认关闭所在的Activity，页面可另设点击事件。
 */
public class TitleView extends LinearLayout {

	private View titleBar;
	private ViewGroup leftLayout;
	private ImageView backImage;
	private TextView titleText;
	private ViewGroup rightLayout;
	private ImageView rightImage;
	private TextView rightText;

	public TitleView(Context context) {
		super(context);
		init(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * context is final because the click listener below captures it.
	 */
	private void init(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.ui_title_view, this);
		titleBar = findViewById(R.id.ui_title_bar);
		leftLayout = (ViewGroup) findViewById(R.id.ui_title_left);
		backImage = (ImageView) findViewById(R.id.ui_title_back);
		titleText = (TextView) findViewById(R.id.ui_title_text);
		rightLayout = (ViewGroup) findViewById(R.id.ui_title_right);
		rightImage = (ImageView) findViewById(R.id.ui_title_right_image);
		rightText = (TextView) findViewById(R.id.ui_title_right_text);
		leftLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the view was built with a Context that is not an Activity, tapping back
				// does nothing.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public TextView getTitleText() {
		return titleText;
	}

	/** 整个标题栏 */
	public View getTitleBar() {
		return titleBar;
	}

	/**
	 * Returns the same view as getTitleBar.
	 */
	public View getContainer() {
		return titleBar;
	}

	public View getTitleLayout() {
		return titleBar;
	}

	/** 左侧返回区域 */
	public View getBackView() {
		// Returns the whole left area that carries the back click listener, not just the image;
		// getBackImage returns the image.
		return leftLayout;
	}

	public View getLeftView() {
		return leftLayout;
	}

	public View getLeftLayout() {
		return leftLayout;
	}

	public View getLeftButton() {
		return leftLayout;
	}

	public View getBackButton() {
		return leftLayout;
	}

	public ImageView getBackImage() {
		return backImage;
	}

	/** 右侧区域 */
	public ViewGroup getRightLayout() {
		return rightLayout;
	}

	public View getRightView() {
		return rightLayout;
	}

	public View getActionView() {
		return rightLayout;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public ImageView getRightIcon() {
		return rightImage;
	}

	/**
	 * Returns the right-side image view, the same one as getRightImage.
	 */
	public View getExtraView() {
		return rightImage;
	}

	public TextView getRightText() {
		return rightText;
	}
}
