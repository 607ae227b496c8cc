/*
 * Builds the account-security menu, with rows for phone, password, third-party linking, account
 * cancellation and login devices. initData reads the bind flag and the mobile number from the
 * application preference. It then starts an asynchronous login-device request whose callback is
 * handed this activity. The phone and password rows open their next screen only when a mobile is
 * bound; otherwise they show the bind dialog. A receiver for the MODIFIED_MOBILE_NUMBER action is
 * registered in onCreate and removed in onDestroy.
 */
package com.belvaza.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;
import com.belvaza.setting.model.GetAssociationThirdReslut;
import com.belvaza.setting.model.GetLoginDeviceReslut;
import com.belvaza.setting.remote.LoginDeviceApi;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * function: 账户安全
 **/

public class AccountsecuritySetActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private LinearLayout phoneLayout, passwordLayout, associateLayout, logoutLayout;
    LinearLayout loginDeviceLayout;
    TextView phoneText;
    ConfirmDialog bindDialog;
    private boolean bindMobile;
    private String mobile;
    ApplicationPreference preference;
    private GetAssociationThirdReslut associationResult;//查看第三方绑定

    /**
     * Built together with the activity and handed this activity. The same instance has to be
     * passed to both registerReceiver and unregisterReceiver.
     */
    private BroadcastReceiver modifyReceiver = new MobileModifiedReceiver(this);
    /**
     * None of this class's methods assign it. While it is null, a tap on the device row only logs
     * the click.
     */
    GetLoginDeviceReslut loginDeviceResult;

    private void initView() {

        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.setTitle("");
        titleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneLayout = (LinearLayout) findViewById(R.id.ll_setting_phone);
        phoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_setting_phone);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_setting_password);
        passwordLayout.setOnClickListener(this);
        associateLayout = (LinearLayout) findViewById(R.id.ll_setting_associate);
        associateLayout.setOnClickListener(this);
        logoutLayout = (LinearLayout) findViewById(R.id.ll_setting_logout);
        logoutLayout.setOnClickListener(this);
        loginDeviceLayout = (LinearLayout) findViewById(R.id.ll_setting_log_device);
        loginDeviceLayout.setOnClickListener(this);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountsecuritySetActivity.class);
        context.startActivity(intent);
    }

    private void registerModifyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MODIFIED_MOBILE_NUMBER");
        registerReceiver(modifyReceiver, filter);

    }

    /**
     * bindMobile and mobile come from the same user info. The phone text shows the number only
     * when bindMobile is true, whatever mobile holds. preference is also set here, and onDestroy
     * checks it before unregistering.
     */
    void initData() {
        bindMobile = getApplicationPreference().getUserInfo().isBindMobile();


        preference = getApplicationPreference();
        mobile = preference.getUserInfo().getMobile();
        if (bindMobile) {
            phoneText.setText(mobile);
        } else {
            phoneText.setText("");
        }
        loadLoginDevice();


    }


    private void loadLoginDevice() {
        new LoginDeviceApi().getLoginDevice(new AccountSecurityLoginDeviceCallback(this));
    }


    /**
     * On the first call the dialog is built and its buttons are wired; later calls only show it
     * again.
     */
    private void showBindDialog() {
        if (bindDialog == null) {
            bindDialog = new ConfirmDialog(this);
            bindDialog.setMessage("\u4f60\u73b0\u5728\u8fd8\u6ca1\u6709\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u73b0\u5728\u5c31\u53bb\u7ed1\u5b9a");
            bindDialog.setTitleText("");
            bindDialog.showTitle(false);
            bindDialog.setNegativeButton("", new BindMobileCancelListener(this));
            bindDialog.setPositiveButton("", new BindMobileClickListener(this));
        }

        bindDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_phone:
                if (bindMobile) {
                    BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                    Intent phone = new Intent(this, ModifyPhoneAcivity.class);
                    startActivity(phone);
                } else {
                    BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                    showBindDialog();

                }


                break;
            case R.id.ll_setting_password:

                // Stricter than the phone row: a true bind flag with an empty mobile still leads
                // to the bind dialog. This matters because CheckPhoneActivity cuts digits out of
                // the stored mobile.
                if (!TextUtils.isEmpty(mobile) && bindMobile) {
                    BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                    Intent intent = new Intent(this, CheckPhoneActivity.class);
                    startActivity(intent);
                } else {
                    showBindDialog();
                }


                break;

            case R.id.ll_setting_associate:
                BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                AccountsecurityDetailAcivity.start(this);
                break;
            case R.id.ll_setting_logout:
                BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                //注销账号
                Intent logout = new Intent(this, CancelAccountActivity.class);
                startActivity(logout);
                break;
            case R.id.ll_setting_log_device:
                BehaviorAnalysisUtil.logMySettingPageClick(this, "");
                // Opens the page URL that the device result carries; nothing opens while the
                // result is unset.
                if (loginDeviceResult != null) {
                    WXWebViewActivity.open(this, "", loginDeviceResult.getH5Url());
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before initData, which writes phoneText. The receiver is registered
        // last, after initData has set preference.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_accountsecurity);
        initView();
        initData();
        registerModifyReceiver();


    }

    @Override
    protected void onDestroy() {
        // The receiver is registered only if onCreate got past initData, which sets preference.
        // The catch also covers the exception unregisterReceiver throws for a receiver that is not
        // registered.
        try {
            if (preference != null) {
                unregisterReceiver(modifyReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }
}
