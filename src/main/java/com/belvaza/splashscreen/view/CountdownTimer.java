package com.belvaza.splashscreen.view;

import android.os.CountDownTimer;

/**
 * Shows the time left on the countdown button each tick and tells the listener when time is up.
 */
class CountdownTimer extends CountDownTimer {

	final CountdownButton button;
	final CountdownButton.OnFinishListener listener;

	CountdownTimer(CountdownButton button, long millisInFuture, long countDownInterval,
			CountdownButton.OnFinishListener listener) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.listener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.updateCountdown(millisUntilFinished);
	}

	@Override
	public void onFinish() {
		button.updateCountdown(0);
		if (listener != null) {
			listener.onFinish();
		}
	}
}
