/*
 * Drives one verification-code screen shared by five flows chosen by the KEY_TYPE extra: login,
 * registration, ecard unbinding, changing the phone number and binding a mobile. onCreate calls
 * initViews, which starts a 90-second resend countdown, and then readIntentExtras, which sets
 * actionType, the title, the button text, the phone number, the password and the school id. The
 * send control and the voice entry request a code through sendSms or sendVoice, either as a signed
 * request or through LoginManager depending on the flow, and the submit button passes the typed
 * code to the request that matches actionType. CountdownThread and countdownHandler share
 * countdownSeconds, canSend and destroyed, and onDestroy stops both.
 */
package com.belvaza.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.ecard.UnbindByYzmEcardReqData;
import com.belvaza.rest.entities.login.LoginReqData;
import com.belvaza.rest.entities.login.LoginSendSMSReqData;
import com.belvaza.rest.entities.login.LoginSendVoiceReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.my.BindMobileSendSMSReqData;
import com.belvaza.rest.entities.my.BindMobileSendVoiceReqData;
import com.belvaza.rest.entities.profile.GRZL010ReqData;
import com.belvaza.rest.entities.profile.GRZL012ReqData;
import com.belvaza.rest.entities.regist.RegistSendSMSReqData;
import com.belvaza.rest.entities.regist.RegistSendVoiceReqData;
import com.belvaza.rest.entities.regist.RegistUserReqData;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * 验证码登录，注册时使用
 */
public class MessageLoginAndRegistActivity extends AppBaseActivity implements
        View.OnClickListener {

    /**
     * Values for the KEY_TYPE extra; each one picks a title in readIntentExtras, a request in
     * sendSms and sendVoice, and a submit action in onClick.
     */
    public static final int TYPE_LOGIN = 1;

    public static final int TYPE_REGIST = 2;

    public static final int TYPE_UNBIND_ECARD = 3;

    public static final int TYPE_CHANGE_PHONE = 4;

    public static final int TYPE_BIND_MOBILE = 5;

    /**
     * Extra keys read by readIntentExtras; KEY_PASSWORD feeds changePhoneNumber and KEY_SCHOOL_ID
     * feeds registerUser.
     */
    public static final String KEY_PHONE_NUMBER = "BUNDLE_KEY_PHONENUMBER";

    public static final String KEY_PASSWORD = "BUNDLE_KEY_PASSWORD";

    public static final String KEY_SCHOOL_ID = "BUNDLE_KEY_SCHOOL_ID";

    public static final String KEY_TYPE = "BUNDLE_KEY_TYPE";

    private static final int DEFAULT_TYPE = TYPE_LOGIN;

    Button submitButton;

    ConfirmDialog bindSuccessDialog;

    private TextView phoneNumberView;

    TextView sendCodeView;

    /**
     * Original background of the send control, captured in initViews so the handler can restore it
     * when the countdown ends.
     */
    private Drawable sendCodeBackground;

    /**
     * Set in onDestroy and read by CountdownThread on another thread; volatile makes the write
     * visible to the loop.
     */
    private volatile boolean destroyed;

    /**
     * 验证码输入
     */
    private EditText codeEdit;

    /**
     * Cleared while the countdown runs and set once the handler sees it reach zero; onClick shows
     * a wait toast instead of sending while it is false.
     */
    boolean canSend;

    /**
     * 短信重发倒计时(秒)
     */
    int countdownSeconds = 90;

    /**
     * Stays -1 when the intent has no KEY_TYPE; then no title is set, and neither sending nor
     * submitting does anything.
     */
    private int actionType = -1;

    /**
     * 电话号码
     */
    String phoneNumber;

    private String password;

    private String schoolId;

    public static final String TAG = MessageLoginAndRegistActivity.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        // Runs on the main thread for each what==1 message and reads countdownSeconds when the
        // message is handled. While the count is positive it shows the remaining seconds on a
        // grey, disabled control; at zero it restores the text, background and enabled state, sets
        // canSend and resets the count to 90.
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {

                if (countdownSeconds <= 0) {
                    sendCodeView.setText("重新发送");
                    sendCodeView.setBackgroundDrawable(sendCodeBackground);
                    canSend = true;
                    sendCodeView.setEnabled(true);
                    countdownSeconds = 90;
                } else {
                    sendCodeView.setText(countdownSeconds + "秒后可重发");
                    sendCodeView.setBackgroundDrawable(new ColorDrawable(Color
                            .parseColor("#868686")));
                    sendCodeView.setEnabled(false);
                }
            }
        }
    };

    /**
     * Decrements countdownSeconds once per second and posts a message after each step, so updates
     * run from 89 down to 0 over about 90 seconds; the loop exits when the count reaches 0 or
     * destroyed is set.
     */
    class CountdownThread extends Thread {
        @Override
        public void run() {
            while (countdownSeconds > 0 && !destroyed) {
                canSend = false;
                countdownSeconds--;
                countdownHandler.sendEmptyMessage(1);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 语音验证码入口
     */
    private TextView toCaptchaView;

    /**
     * 初始界面,语音验证码入口
     */
    private LinearLayout voiceEntryLayout;

    /**
     * 已经发送了语音验证码界面
     */
    private LinearLayout voiceCaptchaLayout;

    /**
     * 是否需要使用语音验证码
     */
    private boolean useVoice = false;

    /**
     * Registration posts the mobile from the intent, an empty password list, the school id as
     * custom id and the typed code, and shares loginCallback with SMS login.
     */
    private void registerUser(final String smsCode) {
        RegistUserReqData data = new RegistUserReqData();
        data.setMobile(phoneNumber);
        data.setPassword(new ArrayList<String>());
        data.setCustomId(schoolId);
        data.setSms(smsCode);
        SignedRequest request = new SignedRequest();
        request.postAsync(data.getRequestMethod(), data.toJsonString(),
                loginCallback);
    }

    /**
     * A single LoginCallback instance serves both loginWithSms and registerUser.
     */
    private ResponseCallback<LoginUserResult> loginCallback = new LoginCallback(this);

    /**
     * Each extra is read only when its key is present, so a missing phone, password or school id
     * stays null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey(KEY_TYPE)) {
                actionType = intent.getIntExtra(KEY_TYPE, -1);

                if (actionType == TYPE_LOGIN) {
                    setTitleMessage(getString(R.string.message_login));
                } else if (actionType == TYPE_REGIST) {
                    setTitleMessage(getString(R.string.regist_title_message));
                } else if (actionType == TYPE_UNBIND_ECARD) {
                    setTitleMessage("验证码解绑校园卡");
                } else if (actionType == TYPE_CHANGE_PHONE) {
                    setTitleMessage("修改手机号");
                    submitButton.setText("下一步");
                } else if (actionType == TYPE_BIND_MOBILE) {
                    setTitleMessage("绑定手机号");
                    submitButton.setText("完成");
                }
            }

            if (intent.getExtras().containsKey(KEY_PHONE_NUMBER)) {
                phoneNumber = intent.getStringExtra(KEY_PHONE_NUMBER);
                phoneNumberView.setText(phoneNumber);
            }

            if (intent.getExtras().containsKey(KEY_PASSWORD)) {
                password = intent.getStringExtra(KEY_PASSWORD);
            }

            if (intent.getExtras().containsKey(KEY_SCHOOL_ID)) {
                schoolId = intent.getStringExtra(KEY_SCHOOL_ID);
            }
        }

    }

    /**
     * Sends the intent's phone number as user name, with the SMS login type and the typed code;
     * the reply goes to loginCallback.
     */
    private void loginWithSms(final String smsCode) {
        LoginReqData data = new LoginReqData();
        // SMS login; password login in LoginActivityNew sends login_type_password.
        data.setType(LoginReqData.login_type_sms);
        data.setUserName(phoneNumber);
        data.setSms(smsCode);
        SignedRequest request = new SignedRequest();
        request.postAsync(data.getRequestMethod(), data.toJsonString(),
                loginCallback);
    }

    private void initViews() {

        submitButton = (Button) getViewById(R.id.regist_message_login);
        phoneNumberView = (TextView) getViewById(R.id.regist_message_phoneNumber);
        sendCodeView = (TextView) getViewById(R.id.regist_message_send);
        // Saved before the countdown greys the control, so the handler can put the original look
        // back.
        sendCodeBackground = sendCodeView.getBackground();
        codeEdit = (EditText) getViewById(R.id.regist_message_edittext);
        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        // The send control starts disabled and the countdown starts at once, so the first resend
        // is possible only after countdownSeconds reaches 0.
        sendCodeView.setEnabled(false);
        new CountdownThread().start();

        toCaptchaView = (TextView) getViewById(R.id.tv_to_captcha);
        toCaptchaView.setOnClickListener(this);
        voiceEntryLayout = (LinearLayout) getViewById(R.id.llToYuYinCaptcha);
        // Starts with the voice entry shown and the sent-voice layout hidden.
        voiceEntryLayout.setVisibility(View.VISIBLE);
        voiceCaptchaLayout = (LinearLayout) getViewById(R.id.llYuYinCaptcha);
        voiceCaptchaLayout.setVisibility(View.GONE);

    }

    /**
     * 验证短信验证码解绑校园卡
     */
    private void verifyUnbindEcard(String code) {
        UnbindByYzmEcardReqData data = new UnbindByYzmEcardReqData();
        data.setCaptcha(code);
        // Unbinding sends only the captcha, through SessionNetClient rather than the SignedRequest
        // used by login and registration.
        new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(),
                new AlipayContractCallback(this));

    }

    /**
     * 发送短信验证码
     */
    private void sendSms() {
        // data stays null for the two flows handled by LoginManager, so only the other three reach
        // the SignedRequest below; an unknown actionType sends nothing.
        RequestData data = null;

        LoginManager manager = new LoginManager();
        if (actionType == TYPE_LOGIN) {
            LoginSendSMSReqData loginCaptchaRequest = new LoginSendSMSReqData();
            data = loginCaptchaRequest;
            loginCaptchaRequest.setMobile(phoneNumber);
        } else if (actionType == TYPE_REGIST) {
            RegistSendSMSReqData registCaptchaRequest = new RegistSendSMSReqData();
            data = registCaptchaRequest;
            registCaptchaRequest.setMobile(phoneNumber);
        } else if (actionType == TYPE_UNBIND_ECARD) {
            // sendSms passes 1 and sendVoice passes 2 with the same purpose strings, and
            // verifyCallback is set on the manager right after the request call.
            manager.requestVerificationCode(phoneNumber, 1, "unbinding_ecard");
            manager.setVerifyCallback(verifyCallback);
        } else if (actionType == TYPE_CHANGE_PHONE) {

            manager.requestVerificationCode(phoneNumber, 1, "change_phone_old");
            manager.setVerifyCallback(verifyCallback);
        } else if (actionType == TYPE_BIND_MOBILE) {
            BindMobileSendSMSReqData bindMobileRequest = new BindMobileSendSMSReqData();
            data = bindMobileRequest;
            bindMobileRequest.setMobile(phoneNumber);
        }

        if (data != null) {
            SignedRequest request = new SignedRequest();
            // The cast requires every request class chosen above to implement JsonTransfer; the
            // reply goes to ResendCodeCallback.
            request.postAsync(data.getRequestMethod(), ((JsonTransfer) data).toJsonString(),
                    new ResendCodeCallback(this));
        }
    }

    /**
     * Shared by every LoginManager created in sendSms and sendVoice.
     */
    private LoginManager.VerificationCallback verifyCallback = new VerifyCodeListener(this);

    private void verifyChangePhoneOld(String code) {
        // Submit step for TYPE_CHANGE_PHONE: posts the captcha alone as GRZL010ReqData, and
        // ModifyMobileCallback handles the reply.
        GRZL010ReqData data = new GRZL010ReqData();
        data.setCaptcha(code);
        new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(),
                new ModifyMobileCallback(this));

    }

    /**
     * 发送语音验证码
     */
    private void sendVoice() {
        // Same branching as sendSms, using the voice request types for login, registration and
        // mobile binding, with CallWarningCallback for the reply.
        RequestData data = null;

        LoginManager manager = new LoginManager();

        if (actionType == TYPE_LOGIN) {
            LoginSendVoiceReqData request = new LoginSendVoiceReqData();
            data = request;
            request.setMobile(phoneNumber);

        } else if (actionType == TYPE_REGIST) {
            RegistSendVoiceReqData request = new RegistSendVoiceReqData();
            data = request;
            request.setMobile(phoneNumber);
        } else if (actionType == TYPE_UNBIND_ECARD) {
            manager.requestVerificationCode(phoneNumber, 2, "unbinding_ecard");
            manager.setVerifyCallback(verifyCallback);
        } else if (actionType == TYPE_CHANGE_PHONE) {
            manager.requestVerificationCode(phoneNumber, 2, "change_phone_old");
            manager.setVerifyCallback(verifyCallback);
        } else if (actionType == TYPE_BIND_MOBILE) {
            BindMobileSendVoiceReqData request = new BindMobileSendVoiceReqData();
            data = request;
            request.setMobile(phoneNumber);
        }
        if (data != null) {
            SignedRequest request = new SignedRequest();
            request.postAsync(data.getRequestMethod(), ((JsonTransfer) data).toJsonString(),
                    new CallWarningCallback(this));
        }

    }

    /**
     * 修改手机号码
     */
    private void changePhoneNumber(String code) {
        // Submit step for TYPE_BIND_MOBILE: sends the captcha, the intent phone number and the
        // KEY_PASSWORD extra, which is null when that extra was absent.
        GRZL012ReqData data = new GRZL012ReqData();
        data.setCaptcha(code);
        data.setMobile(phoneNumber);
        data.setPassword(password);
        new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(),
                new RefreshCallback(this));
    }

    final void saveMobileBinding() {
        // Writes the new number and the bound flag into the stored user info, saves it back, then
        // broadcasts the MODIFIED_MOBILE_NUMBER action.
        ApplicationPreference preference = getApplicationPreference();
        LoginUserResult user = preference.getUserInfo();
        user.setMobile(phoneNumber);
        user.setBindMobile(true);
        preference.setUserInfo(user);
        sendBroadcast(new Intent("MODIFIED_MOBILE_NUMBER"));
    }

    final void showBindSuccessDialog() {
        // Built once; any dismissal, including the OK button, leads to backToIndex through the
        // dismiss listener.
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new ConfirmDialog(this);
            bindSuccessDialog
                    .setBackgroundColorRes(com.belvaza.zbar.R.color.transparent);

            View v = getLayoutInflater().inflate(
                    R.layout.dialog_bindmobile_success, null);
            bindSuccessDialog.setContentLayout(v);
            bindSuccessDialog.setShowTitle(false);
            Button okBtn = (Button) v.findViewById(R.id.btnOk);
            okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bindSuccessDialog.dismiss();
                }
            });
            bindSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    backToIndex();
                }
            });
        }
        bindSuccessDialog.show();
    }

    protected void backToIndex() {
        // Clears the activity stack, starts IndexActivity and finishes this screen, so it is not
        // left behind the index.
        clearActivitiesFromStack();
        AppUtils.startActivity(this, IndexActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK returns to the index whatever the request code.
        if (resultCode == RESULT_OK) {
            backToIndex();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_to_captcha:
                // Sends a voice code directly, without the canSend check that guards the send
                // control.
                sendVoice();
                break;

            case R.id.regist_message_send:
                if (!canSend) {
                    showToastMessage("请稍等");
                } else {
                    // useVoice chooses voice over SMS for resends; it starts false.
                    if (useVoice) {
                        sendVoice();
                    } else {
                        sendSms();
                    }

                }
                break;
            case R.id.regist_message_login:
                String code = codeEdit.getText().toString();

                // Only an empty code is rejected; the text is not trimmed before sending.
                if (TextUtils.isEmpty(code)) {
                    showToastMessage(R.string.regist_please_input_checkcode);
                    return;
                }

                // Login and registration send the code with loginCallback, ecard unbinding and
                // change-phone verify it, and TYPE_BIND_MOBILE goes to changePhoneNumber.
                if (actionType == TYPE_LOGIN) {
                    loginWithSms(code);
                } else if (actionType == TYPE_REGIST) {
                    registerUser(code);
                } else if (actionType == TYPE_UNBIND_ECARD) {
                    verifyUnbindEcard(code);
                } else if (actionType == TYPE_CHANGE_PHONE) {
                    verifyChangePhoneOld(code);
                } else if (actionType == TYPE_BIND_MOBILE) {
                    changePhoneNumber(code);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate() {
        // initViews must run first because readIntentExtras writes into submitButton and
        // phoneNumberView.
        initViews();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // Setting destroyed ends CountdownThread's loop after its current sleep, and removing
        // pending what==1 messages keeps the handler from updating views after destruction.
        destroyed = true;
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.message_login_regist;
    }

}
