/*
 * Collects a phone number for SMS login. Next rejects an empty field and shows a reused confirm
 * dialog carrying the number, and confirming calls sendSms, which posts a LoginSendSMSReqData with
 * ChoosePhoneCallback. toMessageLogin opens MessageLoginAndRegistActivity in TYPE_LOGIN mode, with
 * the number in the intent extras.
 */
package com.belvaza.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldatix.common.utils.AppUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.login.LoginSendSMSReqData;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;

public class MessageChoosePhoneActivity extends AppBaseActivity implements
        View.OnClickListener {

    private EditText phoneEdit;

    private Button nextButton;

    /**
     * 清空输入框
     */
    LinearLayout clearPhoneLayout;

    /**
     * Created on first use in showConfirmDialog and reused afterwards.
     */
    ConfirmDialog confirmDialog;

    /**
     * 初始化界面
     */
    private void initViews() {
        phoneEdit = (EditText) getViewById(R.id.message_login_editext_phoneNumber);
        clearPhoneLayout = (LinearLayout) getViewById(R.id.message_login_delete_phoneNumber);
        nextButton = (Button) getViewById(R.id.message_login_next);
        nextButton.setOnClickListener(this);
        clearPhoneLayout.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The field starts empty each time the views are set up.
        phoneEdit.setText("");
    }

    private void showConfirmDialog(final String phoneNum) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);

        }
        // Title, message and both buttons are set on every call, so a reused dialog always shows
        // the number passed in as the argument of the format string.
        confirmDialog.setTitleText(getString(R.string.message_dialog_title));
        confirmDialog.setCancelable(true);
        confirmDialog.setShowButtons(true);
        confirmDialog.setMessageText(String.format(
                getString(R.string.message_login_confirmMessage), phoneNum));

        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the dialog before the asynchronous send starts.
                confirmDialog.dismiss();
                sendSms();

            }
        });
        confirmDialog.show();
    }

    final void sendSms() {
        // Reads the field again at confirm time rather than using the number the dialog showed;
        // the untrimmed text is sent and also passed to ChoosePhoneCallback.
        final String phoneNumbnber = phoneEdit.getEditableText().toString();
        LoginSendSMSReqData data = new LoginSendSMSReqData();
        data.setMobile(phoneNumbnber);
        SignedRequest request = new SignedRequest();
        request.postAsync(data.getRequestMethod(), data.toJsonString(),
                new ChoosePhoneCallback(this, phoneNumbnber));
    }

    /**
     * 跳转到验证码登录界面
     */
    final void toMessageLogin(String phoneNumber) {
        Intent intent = new Intent(this, MessageLoginAndRegistActivity.class);
        // KEY_TYPE selects the login branch of the target screen, and KEY_PHONE_NUMBER supplies
        // the number that screen shows and sends codes to.
        intent.putExtra(MessageLoginAndRegistActivity.KEY_TYPE,
                MessageLoginAndRegistActivity.TYPE_LOGIN);
        intent.putExtra(MessageLoginAndRegistActivity.KEY_PHONE_NUMBER, phoneNumber);
        AppUtils.startActivity(this, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_login_next:

                String phoneNumber = phoneEdit.getEditableText().toString();
                // Only a zero-length value is rejected; a value of spaces passes and reaches the
                // dialog.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToastMessage(getString(R.string.toast_phonenumber_empty));
                    return;
                }
                showConfirmDialog(phoneNumber);

                break;

            case R.id.message_login_delete_phoneNumber:
                // The clear control only empties the field.
                phoneEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate() {
        setTitleMessage(getString(R.string.message_login));
        initViews();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_messagelogin_choosephone;
    }

}
