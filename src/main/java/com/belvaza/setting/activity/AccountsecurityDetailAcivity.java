/*
 * Lets the user link or unlink five third-party accounts, each shown as one checkbox and one text
 * view. onCreate looks up the views and then runs a loader that is handed this activity.
 * updateAssociation fills every row from a server result, and updateAccountState refreshes a
 * single row. A checkbox click restores the box and calls associate. associate either sends an
 * unbind request at once or shows progress and starts that platform's login. The listener and
 * callback objects built here are each handed this activity, and the package-visible methods can
 * be called from them.
 */
package com.belvaza.setting.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.setting.model.GetAssociationThirdReslut;
import com.belvaza.setting.model.SetAssociationThirdReq;
import com.belvaza.setting.remote.SetAssociationThirdApi;
import com.belvaza.social.auth.SocialAccount;
import com.belvaza.social.auth.ThirdPartyLoginCallback;
import com.belvaza.social.auth.ThirdPartyLoginFactory;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.TitleView;

public class AccountsecurityDetailAcivity extends BaseActivity implements View.OnClickListener {
    /**
     * Platform codes. An unbind sends one of them as the request type, and every branch in this
     * class matches the platform argument against them with equals, so they must stay distinct.
     * Note that their numeric order does not follow the order of the fields.
     */
    public static final String TYPE_WEIXIN = "1";
    public static final String TYPE_QQ = "3";
    public static final String TYPE_WEIBO = "2";
    public static final String TYPE_XIAOMI = "4";
    public static final String TYPE_ALI = "5";

    private TitleView titleView;
    private TextView weixinText, qqText,
            weiboText, xiaomiText,
            aliText;
    private CheckBox weixinCheck, qqCheck,
            weiboCheck, xiaomiCheck,
            aliCheck;
    /**
     * Replaced by a new request on every associate call. An unbind sets action and type on it,
     * while the bind path leaves it as created.
     */
    SetAssociationThirdReq
            req;
    /**
     * Created on the first showProgress and reused after that; dismissProgress checks it for null.
     */
    private ProgressDialog progressDialog;

    /**
     * Created once and reused, so showUnbindDialog resets its message and buttons on every call.
     */
    ConfirmDialog confirmDialog;
    /**
     * Set by showUnbindDialog from the platform code. A code that matches none of the five
     * branches keeps the value from the previous call.
     */
    private String platformName;


    /**
     * runOnUiThread runs the loader immediately when called on the main thread, as it is from
     * onCreate. By then initView has already set every view field.
     */
    private void initData() {
        runOnUiThread(new AccountsecurityThirdLoader(this));
    }

    public static void start(Context context) {
        Intent intent1 = new Intent(context, AccountsecurityDetailAcivity.class);
        context.startActivity(intent1);
    }

    private void toggleCheckBox(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    /**
     * Each row is handled on its own. A non-empty bound value checks the box and shows that value.
     * An empty or null value unchecks the box and clears the text. A null result leaves all five
     * rows unchanged.
     */
    void updateAssociation(GetAssociationThirdReslut data) {
        if (data != null) {
            //微信
            if (!TextUtils.isEmpty(data.getBindweixin())) {
                weixinCheck.setChecked(true);
                weixinText.setText("" + (data.getBindweixin()));
            } else {
                weixinCheck.setChecked(false);
                weixinText.setText("");
            }
            //qq
            if (!TextUtils.isEmpty(data.getBindqq())) {
                qqCheck.setChecked(true);
                qqText.setText("" + (data.getBindqq()));
            } else {
                qqCheck.setChecked(false);
                qqText.setText("");
            }
            //微博
            if (!TextUtils.isEmpty(data.getBindweibo())) {
                weiboCheck.setChecked(true);
                weiboText.setText("" + (data.getBindweibo()));
            } else {
                weiboCheck.setChecked(false);
                weiboText.setText("");
            }
            //小米
            if (!TextUtils.isEmpty(data.getBindxiaomi())) {
                xiaomiCheck.setChecked(true);
                xiaomiText.setText("" + (data.getBindxiaomi()));
            } else {
                xiaomiCheck.setChecked(false);
                xiaomiText.setText("");
            }
            //支付宝
            if (!TextUtils.isEmpty(data.getBindalipay())) {
                aliCheck.setChecked(true);
                aliText.setText("" + (data.getBindalipay()));
            } else {
                aliCheck.setChecked(false);
                aliText.setText("");
            }
        }
    }

    /**
     * Shows progress before handing control to the platform's login object. The listener it passes
     * carries this activity and the platform code.
     */
    void thirdLogin(ThirdPartyLoginCallback callback, String type) {
        showProgress();
        callback.login(new AccountsecurityThirdLoginListener(this, type));
    }

    /**
     * Builds the same dialog for every platform and inserts platformName twice into the message.
     * The negative and positive buttons get separate listeners, each handed this activity.
     */
    void showUnbindDialog(final String platform) {
        if (confirmDialog == null) confirmDialog = new ConfirmDialog(this);
        if (platform.equals(TYPE_WEIXIN)) {
            platformName = "";
        } else if (platform.equals(TYPE_QQ)) {
            platformName = "qq";
        } else if (platform.equals(TYPE_WEIBO)) {
            platformName = "";
        } else if (platform.equals(TYPE_XIAOMI)) {
            platformName = "";
        } else if (platform.equals(TYPE_ALI)) {
            platformName = "";
        }
        confirmDialog.setCancelable(true);
        confirmDialog.showNegativeButton(true);
        confirmDialog.setMessage("\u6682\u65f6\u65e0\u6cd5\u5173\u8054\u8be5"+ platformName +""+platformName+"\u8d26\u53f7\u767b\u5f55\u6211i\u6d89\u5916");
        confirmDialog.showPositiveButton(true);
        confirmDialog.setNegativeButton("", new AccountDetailCancelListener(this));
        confirmDialog.setPositiveButton("", new AccountDetailDismissListener(this));
        confirmDialog.show();
    }

    @SuppressLint("")
    void updateAccountState(String platform, SocialAccount userInfoMsg) {
        if (platform.equals(TYPE_WEIXIN)) {
            //微信
            if (userInfoMsg == null) {
                weixinCheck.setChecked(false);
                weixinText.setText("");
            } else {
                weixinCheck.setChecked(true);
                weixinText.setText("" + userInfoMsg.getNickname());
            }
        }
        if (platform.equals(TYPE_QQ)) {
            //qq
            if (userInfoMsg == null) {
                qqCheck.setChecked(false);
                qqText.setText("");
            } else {
                qqCheck.setChecked(true);
                qqText.setText("" + userInfoMsg.getNickname());
            }
        }
        if (platform.equals(TYPE_WEIBO)) {
            //微博
            if (userInfoMsg == null) {
                weiboCheck.setChecked(false);
                weiboText.setText("");
            } else {
                weiboCheck.setChecked(true);
                weiboText.setText("" + userInfoMsg.getNickname());
            }
        }
        if (platform.equals(TYPE_XIAOMI)) {
            //小米
            if (userInfoMsg == null) {
                xiaomiCheck.setChecked(false);
                xiaomiText.setText("");
            } else {
                xiaomiCheck.setChecked(true);
                xiaomiText.setText("" + userInfoMsg.getNickname());
            }
        }
        if (platform.equals(TYPE_ALI)) {
            //支付宝
            if (userInfoMsg == null) {
                aliCheck.setChecked(false);
                aliText.setText("");
            } else {
                aliCheck.setChecked(true);
                aliText.setText("" + userInfoMsg.getNickname());
            }
        }
    }

    /**
     * Sends an already built request. The req parameter hides the field of the same name, so the
     * field is not read here. The callback carries the account, the platform code and this
     * activity.
     */
    final void setAssociation(final String type, final SocialAccount socialAccount, SetAssociationThirdReq
            req) {
        new SetAssociationThirdApi(AccountsecurityDetailAcivity.this).setAssociation(req, new SetAssociationCallback(this, socialAccount, type));
    }

    /**
     * If isRelate is false (unlink), action "0" and the code are set and the request is sent at
     * once with an unbind callback, and no progress dialog is shown. If it is true (link), Weixin,
     * QQ, Weibo and Xiaomi go through thirdLogin with the factory's login object. Alipay shows
     * progress itself and goes through LoginManager instead. A code that matches no branch only
     * replaces req.
     */
    private void associate(boolean isRelate, final String type) {
        req = new SetAssociationThirdReq();
        if (!isRelate) {
            req.setAction("0");
            req.setType(type);
            new SetAssociationThirdApi(AccountsecurityDetailAcivity.this).setAssociation(req, new AccountsecurityUnbindCallback(this, type));
        } else {
            if (type.equals(TYPE_WEIXIN)) {
                thirdLogin(ThirdPartyLoginFactory.createWeixin(this), type);
            } else if (type.equals(TYPE_QQ)) {
                thirdLogin(ThirdPartyLoginFactory.createQq(this), type);
            } else if (type.equals(TYPE_WEIBO)) {
                thirdLogin(ThirdPartyLoginFactory.createSina(this), type);
            } else if (type.equals(TYPE_XIAOMI)) {
                thirdLogin(ThirdPartyLoginFactory.createXiaomi(this), type);
            } else if (type.equals(TYPE_ALI)) {
                showProgress();
                LoginManager loginManager = new LoginManager();
                loginManager.loginWithAli(new AccountsecurityAliLoginCallback(this, type));
            }
        }
    }

    /**
     * Must run before initData, because the loader and the update methods write to these fields.
     */
    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.setTitle("");
        titleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weixinText = (TextView) findViewById(R.id.tv_association_weixin);
        qqText = (TextView) findViewById(R.id.tv_association_qq);
        weiboText = (TextView) findViewById(R.id.tv_association_weibo);
        xiaomiText = (TextView) findViewById(R.id.tv_association_xiaomi);
        aliText = (TextView) findViewById(R.id.tv_association_ali);
        weixinCheck = (CheckBox) findViewById(R.id.cb_association_weixin);
        qqCheck = (CheckBox) findViewById(R.id.cb_association_qq);
        weiboCheck = (CheckBox) findViewById(R.id.cb_association_weibo);
        xiaomiCheck = (CheckBox) findViewById(R.id.cb_association_xiaomi);
        aliCheck = (CheckBox) findViewById(R.id.cb_association_ali);
    }

    @Override
    public void onClick(View v) {
        // the click already flipped the box; flip it back and bind or unbind based on the previous state
        switch (v.getId()) {
            // Example: the Weixin box is unchecked and the user taps it. The tap checks it,
            // toggleCheckBox unchecks it again, isChecked() returns false, and associate(true,
            // TYPE_WEIXIN) starts a bind. A tap on a checked box ends with the box still checked
            // and an unbind request sent.
            case R.id.cb_association_weixin:
                toggleCheckBox(weixinCheck);
                associate(weixinCheck.isChecked() ? false : true, TYPE_WEIXIN);
                break;
            case R.id.cb_association_qq:
                toggleCheckBox(qqCheck);
                associate(qqCheck.isChecked() ? false : true, TYPE_QQ);
                break;
            case R.id.cb_association_weibo:
                toggleCheckBox(weiboCheck);
                associate(weiboCheck.isChecked() ? false : true, TYPE_WEIBO);
                break;
            case R.id.cb_association_xiaomi:
                toggleCheckBox(xiaomiCheck);
                associate(xiaomiCheck.isChecked() ? false : true, TYPE_XIAOMI);
                break;
            case R.id.cb_association_ali:
                toggleCheckBox(aliCheck);
                associate(aliCheck.isChecked() ? false : true, TYPE_ALI);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_accountsecurity_detail);
        initView();
        initData();
    }

    /**
     * Does nothing until showProgress has created a dialog.
     */
    final void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * ProgressDialog.show both creates and displays the dialog, so the first call needs no
     * separate show. Back cancels it, but a touch outside does not. Later calls show the same
     * instance again.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else
            progressDialog.show();
    }
}
