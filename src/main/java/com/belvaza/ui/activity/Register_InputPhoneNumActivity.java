/*
 * Screen where the user types a phone number to get an SMS code, either to register or to bind a
 * phone. onCreate reads the bind flag and the school id from the intent. The next button rejects
 * an empty number and otherwise shows a confirm dialog. submit and retrySubmit each send a signed
 * SMS request, chosen by the bind flag, with their own callback object. The package-level
 * handleSubmitResult and handleRetryResult open the code page with the flow type, the number and
 * the school id.
 */
package com.belvaza.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldatix.common.utils.AppUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.my.BindMobileSendSMSReqData;
import com.belvaza.rest.entities.regist.RegistSendSMSReqData;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;

/**
 * 输入手机号：注册(来自选择学校，带 BUNDLE_KEY_SCHOOL_ID)或绑定手机号(BUNDLE_KEY_BIND_MOBILE)。
 * 确认号码后请求短信验证码，成功后进入验证码页面。
 */
public class Register_InputPhoneNumActivity extends AppBaseActivity implements
        View.OnClickListener {

    /**
     * Boolean extra; when it is absent the screen runs the registration flow.
     */
    public static final String KEY_BIND_MOBILE = "BUNDLE_KEY_BIND_MOBILE";

    private EditText phoneEdit;

    private Button nextButton;

    LinearLayout clearPhoneLayout;

    ConfirmDialog confirmDialog;

    /** 第一次提交；从验证码页面返回后再次提交为重新获取 */
    boolean isFirstSubmit = true;

    private boolean bindMobile;

    private String schoolId;

    private void initViews() {
        phoneEdit = (EditText) getViewById(R.id.message_login_editext_phoneNumber);
        clearPhoneLayout = (LinearLayout) getViewById(R.id.message_login_delete_phoneNumber);
        nextButton = (Button) getViewById(R.id.message_login_next);
        nextButton.setOnClickListener(this);
        clearPhoneLayout.setOnClickListener(this);
    }

    private void showConfirmDialog(String phoneNum) {
        // Built once and reused; each call resets the title, the text and both buttons, so the
        // message always shows the number just entered.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.setTitleText(getString(R.string.message_dialog_title));
        confirmDialog.setCancelable(true);
        confirmDialog.setShowButtons(true);
        confirmDialog.setMessageText(String.format(
                getString(R.string.message_login_confirmMessage), phoneNum));
        // New listener objects are made on each call, and both hold this activity.
        confirmDialog.setNegativeButton("取消", new RegisterDismissClickListener(this));
        confirmDialog.setPositiveButton("确定", new RegisterConfirmClickListener(this));
        confirmDialog.show();
    }

    final void submit() {
        String phoneNumber = phoneEdit.getEditableText().toString();
        // The number is read from the field again at send time rather than carried over from
        // onClick.
        sendCode(phoneNumber, new RegisterSubmitCallback(this, phoneNumber, schoolId));
    }

    final void retrySubmit() {
        String phoneNumber = phoneEdit.getEditableText().toString();
        sendCode(phoneNumber, new RegisterRetrySubmitCallback(this, phoneNumber, schoolId));
    }

    /**
     * 与验证码页面重发时一样走签名请求。
     */
    private void sendCode(String phoneNumber, ResponseCallback callback) {
        // Only the request class differs: each sets the mobile and posts its method and JSON
        // through a new SignedRequest with the given callback.
        if (bindMobile) {
            BindMobileSendSMSReqData data = new BindMobileSendSMSReqData();
            data.setMobile(phoneNumber);
            new SignedRequest().postAsync(data.getRequestMethod(), data.toJsonString(), callback);
        } else {
            RegistSendSMSReqData data = new RegistSendSMSReqData();
            data.setMobile(phoneNumber);
            new SignedRequest().postAsync(data.getRequestMethod(), data.toJsonString(), callback);
        }
    }

    final void handleSubmitResult(String phoneNumber, String schoolId) {
        // Nothing here sets the flag back to true, so it stays false for the rest of this screen's
        // life once the first code is sent.
        isFirstSubmit = false;
        toVerifyCode(phoneNumber, schoolId);
    }

    final void handleRetryResult(String phoneNumber, String schoolId) {
        // The only difference from a first submit is this toast; both paths open the same code
        // page.
        showToastMessage("验证码已重新发送");
        toVerifyCode(phoneNumber, schoolId);
    }

    /**
     * 跳转到输入验证码界面
     */
    private void toVerifyCode(String phoneNumber, String schoolId) {
        Intent intent = new Intent(this, MessageLoginAndRegistActivity.class);
        // The type tells the code page which flow to continue: bind when the flag is set,
        // otherwise register.
        intent.putExtra(MessageLoginAndRegistActivity.KEY_TYPE, bindMobile
                ? MessageLoginAndRegistActivity.TYPE_BIND_MOBILE
                : MessageLoginAndRegistActivity.TYPE_REGIST);
        intent.putExtra(MessageLoginAndRegistActivity.KEY_PHONE_NUMBER, phoneNumber);
        // When the intent carried no school id, the extra is left out rather than written as null.
        if (schoolId != null) {
            intent.putExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID, schoolId);
        }
        AppUtils.startActivity(this, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_login_next:
                String phoneNumber = phoneEdit.getEditableText().toString();
                // Only emptiness is checked; any other text goes on to the confirm dialog.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToastMessage(getString(R.string.toast_phonenumber_empty));
                    return;
                }
                showConfirmDialog(phoneNumber);
                break;

            case R.id.message_login_delete_phoneNumber:
                phoneEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate() {
        // Both values are read once here and decide the title, the request type and the extras
        // passed on.
        bindMobile = getIntent().getBooleanExtra(KEY_BIND_MOBILE, false);
        schoolId = getIntent().getStringExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID);
        setTitleMessage(bindMobile ? "绑定手机号" : getString(R.string.regist_title_message));
        initViews();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_messagelogin_choosephone;
    }
}
