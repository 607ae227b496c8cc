/*
 * Screen for entering a new login password, reached in one of two ways. startWithSmsCode passes an
 * SMS code, and startWithPwdList passes a password list from an earlier step. initData reads both
 * extras and picks the tip text. onClick checks the length, then either resets the password by SMS
 * code with SetPasswordReq or submits the old and new lists in a GRZL004ReqData. Responses go to
 * SettingNewPwdSuccessCallback or SettingNewPwdSaveCallback, and onPasswordChanged ends the
 * session and reopens login.
 */
package com.belvaza.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.AccountStateHelper;
import com.belvaza.basebusiness.business.PasswordInputHelper;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.profile.GRZL004ReqData;
import com.belvaza.setting.model.SetPasswordReq;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.LoginLauncher;

import java.util.ArrayList;
import java.util.List;

public class SettingNewPwdAcivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private TextView tipView;
    EditText pwdInput;

    private Button nextButton;
    /**
     * A non-empty value selects the SMS reset path; a null or empty value selects the
     * password-list path.
     */
    private String smsCode;
    private String mobile;
    private PasswordInputHelper pwdHelper;
    private List<String> newPwdList;
    /**
     * Filled only by startWithPwdList; it is null when the screen is opened with an SMS code.
     */
    private ArrayList<String> originalPwdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_new_pwd);
        initView();
        initData();
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.getBackView().setOnClickListener(new SettingNewPwdFinishListener(this));
        tipView = (TextView) findViewById(R.id.tv_new_pwd_tip);
        pwdInput = (EditText) findViewById(R.id.et_new_pwd);
        nextButton = (Button) findViewById(R.id.btnNextStep);
        nextButton.setOnClickListener(this);
    }

    public static void startWithSmsCode(Activity activity, String smsCode) {
        Intent intent = new Intent(activity, SettingNewPwdAcivity.class);
        intent.putExtra("sms", smsCode);
        activity.startActivity(intent);
    }

    public static void startWithPwdList(Activity activity, List<String> pwdList) {
        Intent intent = new Intent(activity, SettingNewPwdAcivity.class);
        Bundle bundle = new Bundle();
        // The cast requires an actual ArrayList; passing any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList("pwdList", (ArrayList<String>) pwdList);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * The new password sent is read from pwdHelper at this moment, beside the SMS code.
     */
    private void resetPasswordBySms(String smsCode, List<String> newPwdList) {
        SetPasswordReq resetPwdReq = new SetPasswordReq();
        resetPwdReq.setAuthcode(smsCode);
        resetPwdReq.setNewpwd(pwdHelper.getPasswords());
        new SessionNetClient().postAsync(resetPwdReq.getRequestMethod(), resetPwdReq.toJsonString(),
                new SettingNewPwdSuccessCallback(this));
    }

    /**
     * Reached only when smsCode is empty, which is the startWithPwdList case, so originalPwdList
     * is the list that launcher supplied.
     */
    private void submitPwdList(List<String> originalPwdList, List<String> newPwdList) {
        GRZL004ReqData grzl004ReqData = new GRZL004ReqData(originalPwdList, newPwdList);
        new SessionNetClient().postAsync(grzl004ReqData.getRequestMethod(), grzl004ReqData.toJsonString(),
                new SettingNewPwdSaveCallback(this));
    }

    private void initData() {
        mobile = getApplicationPreference().getUserInfo().getMobile();
        smsCode = getIntent().getStringExtra("sms");
        // getExtras() is non-null for both static starters, since each puts an extra; an intent
        // with no extras at all would cause a NullPointerException here.
        originalPwdList = getIntent().getExtras().getStringArrayList("pwdList");
        titleView.setTitle("");
        // The tip text depends on the entry path, and both variants use the first three and last
        // four characters of the mobile number, which needs at least four characters.
        if (!TextUtils.isEmpty(smsCode)) {
            tipView.setText(String.format(getResources().getString(R.string.setting_new_pwd_tip),
                    mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
        } else {
            tipView.setText(String.format(getResources().getString(R.string.setting_new_pwd_tip1),
                    mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
        }
        pwdHelper = new PasswordInputHelper(pwdInput);
        new Handler().postDelayed(new SettingNewPwdFocusRunnable(this), 200);
    }

    /**
     * The steps run in order: the account state is cleared and a toast shown, then the session is
     * logged out, the stored login password is removed, and finally the login screen is launched.
     */
    final void onPasswordChanged() {
        AccountStateHelper.clearState(this);
        showToast("密码修改成功！请重新登录");
        logout();
        getApplicationPreference().setLoginPassword(null);
        LoginLauncher autoLogin = new LoginLauncher(this);
        autoLogin.launch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextStep:
                String newPwdString = pwdInput.getText().toString();
                if (StringUtils.isEmpty(newPwdString)) {
                    pwdInput.requestFocus();
                    showToast("请输入新密码");
                    return;
                }

                // This screen requires 8 to 18 characters, while the old-password screens accept
                // 6: a 7-character new password is rejected here.
                if (newPwdString.length() < 8 || newPwdString.length() > 18) {
                    pwdInput.requestFocus();
                    showToast("密码长度不能小于8或者大于18位");
                    return;
                }

                newPwdList = pwdHelper.getPasswords();

                // The same smsCode test used for the tip decides which request is sent.
                if (!TextUtils.isEmpty(smsCode)) {
                    resetPasswordBySms(smsCode, newPwdList);
                } else {
                    submitPwdList(originalPwdList, newPwdList);
                }
                break;
            default:
                break;
        }
    }
}
