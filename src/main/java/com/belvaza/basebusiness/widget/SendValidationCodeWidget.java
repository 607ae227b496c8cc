/*
 * Wraps a send-code button that starts disabled and hands each click to whichever listener is
 * current. The two setCallback overloads share the listener field. The SendCodeCallback one only
 * stores it. The plain listener one also starts a 60-second countdown that reports ticks through
 * showCountDown. resetState cancels any countdown, restores the label and enables the button.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.wanmei59.hieu.R;

/**
 * 获取验证码按钮：点击交给 listener，发送成功后换上倒计时的 listener 时开始倒计时
 */
public class SendValidationCodeWidget extends AbsLinearLayout {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    TextView sendButton;
    SendValidationCodeListener listener;
    private SendValidationCodeTimer timer;

    public SendValidationCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendValidationCodeWidget(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basebusiness_widget_send_validationcode;
    }

    @Override
    protected void initViews() {
        sendButton = findView(R.id.tv_send_validationcode);
        sendButton.setOnClickListener(new SendValidationCodeClickListener(this));
        // Starts disabled; the host enables it through setSendEnabled or resetState.
        setSendEnabled(false);
    }

    /**
     * Java picks this overload for any SendCodeCallback, the more specific type, so passing one
     * stores it without starting a countdown.
     */
    public void setCallback(SendCodeCallback callback) {
        this.listener = callback;
    }

    /**
     * 验证码已发出：之后的点击交给 listener，按钮开始倒计时，结束时通知 listener
     */
    public void setCallback(SendValidationCodeListener listener) {
        this.listener = listener;
        startCountDown();
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    private void startCountDown() {
        // Cancelling the old timer first keeps two countdowns from writing the label at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new SendValidationCodeTimer(this, COUNT_DOWN_MILLIS, 1000, listener);
        timer.start();
    }

    void showCountDown(long millisUntilFinished) {
        // Integer division drops the remainder, so 59 999 ms shows as 59.
        sendButton.setText((millisUntilFinished / 1000) + "秒后重发");
    }

    /**
     * 停止倒计时，恢复为可获取验证码
     */
    public void resetState() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets the next startCountDown skip the cancel.
            timer = null;
        }
        sendButton.setText("获取验证码");
        setSendEnabled(true);
    }

    /**
     * 点击按钮发送验证码的界面
     */
    public interface SendCodeCallback extends SendValidationCodeListener {
        void onRegisterAndLoginClick();

        @Override
        default void onSendClick() {
            onRegisterAndLoginClick();
        }
    }

    public interface SendValidationCodeListener {
        void onSendClick();

        default void onCountDownFinish() {
        }
    }
}
