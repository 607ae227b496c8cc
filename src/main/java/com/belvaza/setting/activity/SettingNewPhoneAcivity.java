/*
 * Screen where the user enters a new phone number; after checks on the device, it asks the server
 * for an SMS code for that number. onCreate binds the views, then initData stores the current
 * mobile number and schedules SettingNewPhoneFocusRunnable 200 ms later. The next button runs the
 * checks in onClick, and if they pass, requestSmsCode registers SettingNewPhoneSmsCallback for the
 * result.
 */
package com.belvaza.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

public class SettingNewPhoneAcivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    EditText phoneInput;
    private Button nextButton;

    /**
     * Compared by exact string equality, so the same number with spaces or a country prefix counts
     * as different.
     */
    private String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_new_phone);
        initView();
        initData();
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.getBackView().setOnClickListener(new SettingNewPhoneFinishListener(this));

        phoneInput = (EditText) findViewById(R.id.et_modify);
        nextButton = (Button) findViewById(R.id.btnNextStep);
        nextButton.setOnClickListener(this);
    }

    private void requestSmsCode(String phone) {
        LoginManager requstManager = new LoginManager();
        // Type 1 with scene "change_phone_new" matches what VerifyPhoneActivity.sendCode sends for
        // SCENE_NEW_PHONE from its resend control.
        requstManager.requestVerificationCode(phone, 1, "change_phone_new");
        requstManager.setVerifyCallback(new SettingNewPhoneSmsCallback(this, phone));
    }

    private void initData() {
        oldPhone = getApplicationPreference().getUserInfo().getMobile();
        titleView.setTitle("");
        new Handler().postDelayed(new SettingNewPhoneFocusRunnable(this), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextStep:
                String phone = phoneInput.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    phoneInput.requestFocus();
                    showToast("请输入新的手机号");
                    return;
                }
                // Entering the current number clears the field, so the user must type it again.
                if (phone.equals(oldPhone)) {
                    phoneInput.setText("");
                    phoneInput.requestFocus();
                    showToast("手机号相同，请重新输入");
                    return;
                }
                // matches needs the whole string to fit: a 1 followed by exactly ten digits, for
                // eleven in total. "13812345678" passes, but "23812345678" and a twelve-digit
                // number only show the format toast.
                if (phone.matches("^1[0-9]{10}")) {
                    requestSmsCode(phone);
                } else {
                    showToast("用户手机号格式不正确");
                }

                break;
            default:
                break;
        }
    }
}
