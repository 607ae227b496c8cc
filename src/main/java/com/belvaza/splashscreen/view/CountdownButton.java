/*
 * Countdown widget shown on the splash screen, built from a layout with a time text and a skip
 * label. A click anywhere on the widget goes through SkipClickListener to the registered
 * OnSkipListener. startCountdown makes it visible and runs a CountdownTimer of 3000 ms that ticks
 * every 1000 ms.
 */
package com.belvaza.splashscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

public class CountdownButton extends AbsLinearLayout {

	private TextView timeText;
	/**
	 * Package-visible so SkipClickListener can read it; it stays null until setOnSkipListener is
	 * called.
	 */
	OnSkipListener skipListener;
	private TextView skipText;

	public CountdownButton(Context context) {
		super(context);
	}

	public CountdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateCountdown(long seconds) {

		// The value is treated as milliseconds and divided with integer division, so 2999 shows
		// "2".
		timeText.setText(seconds / 1000 + "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.countdown_button;
	}

	@Override
	protected void initViews() {
		timeText = (TextView) findView(com.belvaza.zbar.R.id.tv_time);
		skipText = (TextView) findView(R.id.tv_s);

		this.setOnClickListener(new SkipClickListener(this));
	}
	
	public void setOnSkipListener(OnSkipListener listener){
		
		skipListener = listener;
	}

	public interface OnSkipListener {

		void onSkip();
	}

	public void startCountdown(OnFinishListener listener) {
		setVisibility(View.VISIBLE);
		// Each call builds and starts a new timer.
		CountdownTimer timer = new CountdownTimer(this, 3000, 1000,listener);

		timer.start();
	}
	
	public interface OnFinishListener{
		
		void onFinish();
	}

	public void showMessage(String message) {

		timeText.setText(message);
		// Hides the skip label so only the message remains in the time slot.
		skipText.setVisibility(View.GONE);
	}
}
