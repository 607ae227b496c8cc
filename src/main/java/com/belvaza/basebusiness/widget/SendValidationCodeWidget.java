package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.wanmei59.hieu.R;

/**
 * 获取验证码按钮：点击交给 listener，发送成功后由调用方开始倒计时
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
        setSendEnabled(false);
    }

    public void setCallback(SendValidationCodeListener listener) {
        this.listener = listener;
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * 开始倒计时，结束时通知当前的 listener
     */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new SendValidationCodeTimer(this, COUNT_DOWN_MILLIS, 1000, listener);
        timer.start();
    }

    void showCountDown(long millisUntilFinished) {
        sendButton.setText((millisUntilFinished / 1000) + "秒后重发");
    }

    /**
     * 停止倒计时，恢复为可获取验证码
     */
    public void resetState() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        sendButton.setText("获取验证码");
        setSendEnabled(true);
    }

    public interface SendValidationCodeListener {
        void onSendClick();

        void onCountDownFinish();
    }
}
