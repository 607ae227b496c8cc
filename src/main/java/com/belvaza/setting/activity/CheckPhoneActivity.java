/*
 * First step of setting the login password: shows the stored mobile masked and offers two actions.
 * The code button asks LoginManager to send a verification code to that mobile, and the result
 * goes to a callback that holds this activity and the number. The other text opens
 * SettingOldPwdAcivity.
 */
package com.belvaza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.TitleView;

/**
 * fuction： 设置登录密码：第一步，验证旧手机
 */

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView tipText;
    private Button setCodeButton;
    private ConfirmDialog dialog;
    /**
     * Read once in initData. Both the tip and sendCode use this value rather than looking it up
     * again.
     */
    private String mobile;
    private TextView setPasswordText;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.setTitle("");
        titleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipText = (TextView) findViewById(R.id.tv_phone_tip1);
        setCodeButton = (Button) findViewById(R.id.bt_setCode);
        setCodeButton.setOnClickListener(this);
        setPasswordText = (TextView) findViewById(R.id.tv_setPassword);
        setPasswordText.setOnClickListener(this);
    }

    /**
     * Each tap creates a new LoginManager, and the verify callback is attached to that same
     * instance right after the request is issued.
     */
    private void sendCode(final String mobile) {
        LoginManager loginManager = new LoginManager();
        loginManager.requestVerificationCode(mobile, 1, "updateDefaultPwd");
        loginManager.setVerifyCallback(new CheckPhoneSmsCallback(this, mobile));

    }

    /**
     * Passes the first three and the last four characters to the format string; 12345678901 gives
     * 123 and 8901. A mobile shorter than four characters makes substring throw. initView must
     * already have set tipText.
     */
    private void initData() {
        mobile = getApplicationPreference().getUserInfo().getMobile();
        tipText.setText(String.format(getResources().getString(R.string.setting_modify_phone_tip1), mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_setPassword:


                Intent intent = new Intent(CheckPhoneActivity.this, SettingOldPwdAcivity.class);
                startActivity(intent);
                break;
            case R.id.bt_setCode:

                sendCode(mobile);


                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_check_phone);
        initView();
        initData();
    }

}
