/*
 * TextView that shows a resend-code countdown. startCountDown replaces any running timer and
 * updates the text every second. When the timer ends, the view shows the resend text again and
 * calls the ReadyListener. Leaving the window cancels the timer.
 */
package com.belvaza.setting.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 重发验证码控件：倒计时期间显示剩余秒数，倒计时结束后通知 ReadyListener
 */
public class RepeatSendVerifyView extends TextView {
    /**
     * 60 seconds, ticking every 1000 ms.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    /**
     * Null when no countdown is running. onFinish, stopCountDown and detach all reset it.
     */
    private CountDownTimer timer;

    public RepeatSendVerifyView(Context context) {
        super(context);
        init();
    }

    public RepeatSendVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A new view starts grey and shows the resend text.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        // 44 dp turned into pixels. At density 2.0 this gives a minimum height of 88 px.
        setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        setActive(false);
        setSendable(true);
    }

    /**
     * 可发送时显示“重发验证码”，否则等待倒计时显示剩余时间
     */
    public void setSendable(boolean sendable) {
        // Passing false leaves the current text as it is.
        if (sendable) {
            setText("重发验证码");
        }
    }

    /**
     * 可点击重发时文字高亮
     */
    public void setActive(boolean active) {
        setTextColor(active ? Color.parseColor("#FF2196F3") : Color.parseColor("#FF9E9E9E"));
    }

    /**
     * 开始倒计时，结束时把本控件交给 listener
     */
    public void startCountDown(final ReadyListener listener) {
        // Cancelling first keeps two timers from writing to the text at once.
        stopCountDown();
        setActive(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 42500 ms left gives 42500 / 1000 = 42, shown as "42秒后重发".
                setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a later stopCountDown does nothing and the
                // listener may start a new countdown.
                timer = null;
                setSendable(true);
                if (listener != null) {
                    listener.onReady(RepeatSendVerifyView.this);
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks and the listener call from reaching a view that is off
        // screen.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface ReadyListener {
        void onReady(View view);
    }
}
