/*
 * An SMS verification panel with a code field, a number keyboard, a resend text and a back arrow.
 * initViews wires a listener class to each control. sendCode and resendCode mark the widget busy
 * and show the progress bar before calling DeviceAccountSecurityManager, and the back arrow is
 * ignored while the widget is busy. startCountdown runs a fresh 50-second timer, cancelling any
 * earlier one.
 */
package com.belvaza.ecard.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.widget.VerificationCodeWidget;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.common.lib.widget.NumberKeyboardWidget;
import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;
import com.belvaza.ui.widget.ConfirmDialog;

public class VerificationCodeInputWidget extends AbsLinearLayout {

    private ProgressBar progressBar;

    private TextView tipText;

    private CountDownTimer countDown;

    /**
     * Holds STATE_IDLE or STATE_BUSY; showLoading and hideLoading set it, and isIdle reads it.
     */
    private int busyState;
    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;

    private NumberKeyboardWidget numberKeyboard;

    TextView resendText;

    VerificationCodeWidget codeInput;

    VerifyActionListener listener;


    int cursorPosition = 1;

    public VerificationCodeInputWidget(Context context) {
        super(context);
    }

    public VerificationCodeInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ecard_widget_verification_code_input;
    }

    public void setListener(VerifyActionListener listener) {
        this.listener = listener;
    }

    public void showSentTo(String osid) {
        // The null check lets this be called before initViews without throwing.
        if (tipText != null) tipText.setText("验证码已发送至" + osid);
    }

    @Override
    protected void initViews() {
        ImageView backButton = (ImageView) findViewById(com.belvaza.zbar.R.id.iv_back);
        // The back button is not kept in a field, because only its listener needs it.
        backButton.setOnClickListener(new BackClickListener(this));

        progressBar = (ProgressBar) findViewById(net.drarara.pay.R.id.progressBar);
        tipText = (TextView) findViewById(com.belvaza.hce.R.id.tv_tip);

        resendText = (TextView) findViewById(R.id.tv_reSend);
        codeInput = (VerificationCodeWidget) findViewById(R.id.verificationCode);
        numberKeyboard = (NumberKeyboardWidget) findViewById(net.drarara.pay.R.id.number_keyboard);

        resendText.setOnClickListener(new ResendClickListener(this));
        // The code text size comes from a dimension resource, converted to pixels by getDimension.
        codeInput.setCodeTextSize(getResources().getDimension(net.drarara.pay.R.dimen.text_26px));
        codeInput.setListener(new CodeInputListener(this));
        numberKeyboard.setKeyListener(new KeyboardInputListener(this));
    }

    public void showError(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setContent(msg);
        confirmDialog.setCancelEnabled(true);
        confirmDialog.setRightButton("确定", new ErrorDismissListener(this, confirmDialog));
        confirmDialog.show();
    }


    public void resetCode() {
        codeInput.resetCode();
    }

    public boolean isIdle() {
        return busyState == STATE_IDLE;
    }

    public void startCountdown() {
        // Cancelling first means only one timer runs at a time.
        cancelCountdown();
        // 50000 ms in total with a 1000 ms tick, which gives about 50 ticks.
        countDown = new ResendCountDownTimer(this, 50000, 1000);
        countDown.start();
    }

    public void cancelCountdown() {
        // With no timer running this does nothing; clearing the field keeps a later call from
        // cancelling the same timer again.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    public void hideLoading() {
        busyState = STATE_IDLE;
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        busyState = STATE_BUSY;
        progressBar.setVisibility(View.VISIBLE);
    }

    public interface VerifyActionListener {
        void onResend();

        void onBack();
    }

    final void sendCode(String pin) {
        // Busy state is set before the request, so back clicks are ignored until hideLoading runs.
        showLoading();
        DeviceAccountSecurityManager verificationCodeService = new DeviceAccountSecurityManager();
        // pin is the entered code; SmsValidateCallback receives the validation outcome.
        verificationCodeService.validateSms(pin, new SmsValidateCallback(this));
    }

    final void resendCode() {
        showLoading();
        // ResendCodeCallback receives the result of the new code request.
        new DeviceAccountSecurityManager().requestAuthCode(new ResendCodeCallback(this));
    }
}
