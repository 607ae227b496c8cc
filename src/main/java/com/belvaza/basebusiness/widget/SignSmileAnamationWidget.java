/*
 * Holds a single smile image centred at the bottom of a vertical layout. Its clicks go to
 * SignSmileClickListener, which receives this widget and can reach listener. jump builds two value
 * animators, 0 up to 16dp and then back to 0. It plays them one after the other, each feeding its
 * values to a margin listener.
 */
package com.belvaza.basebusiness.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wanmei59.hieu.R;

/**
 * 签到的笑脸：jump() 让它跳一下（底边距先升后落），点击交给 OnSmileClickListener。
 */
public class SignSmileAnamationWidget extends LinearLayout {

	public interface OnSmileClickListener {
		void onSmileClick(View view);
	}

	final ImageView smileView;
	OnSmileClickListener listener;

	public SignSmileAnamationWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		smileView = new ImageView(context);
		smileView.setImageResource(R.drawable.sign_smile);
		smileView.setOnClickListener(new SignSmileClickListener(this));
		addView(smileView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSmileClickListener(OnSmileClickListener listener) {
		this.listener = listener;
	}

	public void jump() {
		// 16dp in pixels, so at density 2.0 the smile rises 32px and falls back.
		int height = (int) (16 * getResources().getDisplayMetrics().density);
		ValueAnimator up = ValueAnimator.ofInt(0, height);
		up.addUpdateListener(new SignSmileMarginListener(this));
		ValueAnimator down = ValueAnimator.ofInt(height, 0);
		down.addUpdateListener(new SignSmileMarginListener2(this));
		AnimatorSet set = new AnimatorSet();
		// Sequential play makes the fall start only after the rise has finished.
		set.playSequentially(up, down);
		set.start();
	}
}
