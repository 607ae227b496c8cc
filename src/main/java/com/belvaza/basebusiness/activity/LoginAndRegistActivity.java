/*
 * Drives a login and registration screen that supports phone plus password, phone plus SMS or
 * voice code, and third-party sign-in with a phone-binding step when the server asks for one. At
 * startup the activity builds a LoginManager and registers itself as both callbacks, then binds
 * the views and configures them from the stored login mode. Button taps, keypad input and
 * third-party results go to LoginManager. Its answers come back through onVerifyCodeSent,
 * onLoginSuccess and onLoginError, which switch fields between password and code layouts and open
 * dialogs. Shared fields such as loginMode, sendCount, codeType, failCount and thirdLoginKind
 * carry state between those callbacks, and a successful login saves the session and opens
 * IndexActivity.
 */
package com.belvaza.basebusiness.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.basebusiness.business.PasswordInputHelper;
import com.belvaza.basebusiness.dialog.InfoDialog;
import com.belvaza.basebusiness.widget.EditPhoneWidget;
import com.belvaza.common.lib.widget.NumberKeyboardWidget;
import com.belvaza.basebusiness.widget.SendValidationCodeWidget;
import com.belvaza.basebusiness.widget.VerificationCodeWidget;
import com.belvaza.net.ConnectionPool;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.social.auth.PushSupport;
import com.belvaza.social.auth.SocialAccount;
import com.belvaza.social.auth.ThirdPartyLoginCallback;
import com.belvaza.social.auth.ThirdPartyLoginFactory;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.LogUtil2;
import com.belvaza.webview.activity.WXWebViewActivity;

import java.io.File;

import net.drarara.pay.DrararaPay;

/**
 * 登录注册页
 */
public class LoginAndRegistActivity extends BaseActivity implements View.OnClickListener, LoginManager.VerificationCallback, LoginManager.LoginListener, SendValidationCodeWidget.SendCodeCallback {
    /**
     * Passed as the code argument when a code "3" login error is retried, both through
     * sendVerificationCode and loginThirdPartyWithPhone.
     */
    private final static String DEFAULT_CODE = "1439";

    /**
     * Intent extra read in initViews: a value of OPEN_MODE_LOGIN shows the title back button, a
     * missing extra (default -1) hides it, and any other value leaves the back button as the
     * layout defines it.
     */
    public final static String OPEN_MODE_KEY = "open_mode";
    public final static int OPEN_MODE_LOGIN = 1;

    private static String passwordLoginTip = "使用帐号密码登录";
    private static String codeLoginTip = "使用手机验证码登录";
    private LinearLayout rootLayout;
    private TextView agreementText;
    private LinearLayout loginLayout;
    private TextView loginText;
    private ProgressBar loginProgress;
    private LinearLayout thirdLeftLayout, thirdRightLayout;
    private TextView thirdLeftName, thirdRightName;
    private FrameLayout thirdFrameLayout;
    private FrameLayout loginFrameLayout;
    private ImageView imageSina, imageAli, imageQq, imageWx, imageXiaomi;
    /**
     * Built in initListeners around etPwd; doPasswordLogin sends passwordInput.getPasswords() to
     * the server, while the raw etPwd text is only used to check that something was typed.
     */
    private com.belvaza.basebusiness.business.PasswordInputHelper passwordInput;
    public ProgressDialog progressDialog;
    private LinearLayout thirdLoginLayout;
    private TextView usernameText;
    LinearLayout thrid_layout;
    LinearLayout ll_pwd_layout;
    private TextView tv_voicecode2;
    EditPhoneWidget edit_phoneview;
    LinearLayout layout_verificationcodeview, ll_pwd_login;
    LinearLayout layout_send_validationcode;
    LinearLayout ll_voicecode;
    EditText etPwd;
    TitleView tv_titleView;
    VerificationCodeWidget verificationcodeview;
    SendValidationCodeWidget send_validationcode;
    NumberKeyboardWidget number_keyboard;
    //头像
    MarkImageView avatarImage;
    /**
     * Supplies the nickname and avatar for the phone-binding greeting on error code "1", and the
     * open id, nickname and avatar for the kind-2 retry on code "3".
     */
    SocialAccount thirdPartyUser;
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and image loading.
     */
    LoginAndRegistActivity activityContext;

    /**
     * Must run after initBusiness, because it reads loginBusiness.getLoginMode(). The phone,
     * verification and keyboard listener fields it hands to widgets are field initializers, so
     * they already exist when this runs.
     */
    private void initViews() {
        rootLayout = (LinearLayout) findView(R.id.loginlayout);
        tv_titleView = (TitleView) findView(R.id.tv_titleView);
        tv_titleView.getContainer().setBackgroundColor(getResources().getColor(com.belvaza.zbar.R.color.white));
        tv_titleView.getLeftButton().setVisibility(View.GONE);
        tv_titleView.getTitleText().setVisibility(View.VISIBLE);
        tv_titleView.getRightIcon().setVisibility(View.GONE);
        tv_titleView.getRightText().setVisibility(View.VISIBLE);
        // The default of -1 tells a missing extra apart from OPEN_MODE_LOGIN.
        int open_mode = getIntent().getIntExtra(OPEN_MODE_KEY, -1);
        if (open_mode == OPEN_MODE_LOGIN) {
            tv_titleView.getBackButton().setVisibility(View.VISIBLE);
        } else if (open_mode == -1) {
            tv_titleView.getBackButton().setVisibility(View.GONE);
        }
        thrid_layout = (LinearLayout) findView(R.id.thrid_layout);
        loginFrameLayout = (FrameLayout) findView(R.id.login_framelayout);
        avatarImage = (MarkImageView) findView(R.id.my_pic);
        scrollView = (ScrollView) findView(R.id.scrollview);
        scrollView_content = (LinearLayout) findView(R.id.layout_logion_scrool);
        ll_pwd_layout = (LinearLayout) findView(R.id.ll_pwd_layout);
        ll_pwd_login = (LinearLayout) findView(R.id.ll_pwd_login);
        etPwd = (EditText) findView(R.id.etPwd);
        edit_phoneview = (EditPhoneWidget) findView(R.id.edit_phoneview);
        edit_phoneview.setPhoneListener(phoneListener);
        layout_verificationcodeview = (LinearLayout) findView(R.id.layout_verificationcodeview);
        verificationcodeview = (VerificationCodeWidget) findView(R.id.verificationcodeview);
        verificationcodeview.setListener(verificationListener);
        layout_send_validationcode = (LinearLayout) findView(R.id.layout_send_validationcode);
        send_validationcode = (SendValidationCodeWidget) findView(R.id.send_validationcode);
        tv_voicecode2 = (TextView) findView(R.id.tv_voicecode2);
        ll_voicecode = (LinearLayout) findView(R.id.ll_voicecode);

        loginLayout = (LinearLayout) findView(R.id.ll_login);
        loginText = (TextView) findView(R.id.tv_login_text);
        loginProgress = (ProgressBar) findView(R.id.progressBar_login);

        usernameText = (TextView) findView(R.id.tv_username);

        thirdLoginLayout = (LinearLayout) findView(R.id.landPage_thirdLogin);
        imageAli = (ImageView) findView(R.id.landPage_thirdLogin_ali);
        imageQq = (ImageView) findView(R.id.landPage_thirdLogin_QQ);
        imageSina = (ImageView) findView(R.id.landPage_thirdLogin_Sina);
        imageWx = (ImageView) findView(R.id.landPage_thirdLogin_WX);
        imageXiaomi = (ImageView) findView(R.id.landPage_thirdLogin_XM);
        thirdLeftLayout = (LinearLayout) findView(R.id.third_layout_left);
        thirdLeftName = (TextView) findView(R.id.third_name_left);
        thirdRightLayout = (LinearLayout) findView(R.id.third_layout_right);
        thirdRightName = (TextView) findView(R.id.third_name_right);
        thirdFrameLayout = (FrameLayout) findView(R.id.third_framlayout);
        //协议
        agreementText = (TextView) findView(R.id.tv_xieyi);
        agreementText.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        send_validationcode.setCallback(this);
        tv_voicecode2.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        imageAli.setOnClickListener(this);
        imageQq.setOnClickListener(this);
        imageSina.setOnClickListener(this);
        imageWx.setOnClickListener(this);
        imageXiaomi.setOnClickListener(this);

        // The keypad's id comes from the payment library's resource class, not this module's R.
        number_keyboard = (NumberKeyboardWidget) findView(net.drarara.pay.R.id.number_keyboard);
        number_keyboard.setKeyListener(keyboardListener);


        //不支持时隐藏小米登录入口
        if (!PushSupport.isSupported()) {
            imageXiaomi.setVisibility(View.GONE);
        }
        // Mode 1 shows the password row and fills the saved phone. Mode 2 keeps the code layout as
        // inflated. Mode 3 fills the saved phone, auto-sends a code, then behaves as mode 2.
        loginMode = loginBusiness.getLoginMode();
        if (loginMode == 2) {//短信验证码
            ll_pwd_login.setVisibility(View.GONE);
            tv_titleView.getRightText().setText("帐号密码登录");
        } else if (loginMode == 1) {//帐号密码登录
            tv_titleView.getRightText().setText("验证码登录");
            ll_pwd_login.setVisibility(View.VISIBLE);
            //隐藏验证码输入框
            layout_verificationcodeview.setVisibility(View.GONE);
            layout_send_validationcode.setVisibility(View.GONE);
            ll_voicecode.setVisibility(View.GONE);
            //直接设置已保存的手机号码
            String phone = getApplicationPreference().getLoginName();
            // An empty saved login name leaves the phone field blank. This also means the mode-3
            // branch below sends no code automatically.
            if (!"".equals(phone)) {
                edit_phoneview.setPhone(phone);
                edit_phoneview.setClearVisible(true);
            }
        } else if (loginMode == 3) {
            tv_titleView.getRightText().setText("帐号密码登录");
            ll_pwd_login.setVisibility(View.GONE);
            String phone = getApplicationPreference().getLoginName();
            if (!"".equals(phone)) {
                edit_phoneview.setPhone(phone);
                edit_phoneview.setClearVisible(true);
                send_validationcode.setSendEnabled(true);
                // The runnable fires 200 ms later, after initViews has returned. By then loginMode
                // has already been rewritten to 2, so the sent-code callback sees ordinary code
                // mode.
                new Handler().postDelayed(new AutoSendCodeRunnable(this, phone), 200L);
            }
            //切换为验证码登录模式
            loginMode = 2;
        }
    }

    /**
     * 初始化
     */
    private void initBusiness() {
        // Creates the single LoginManager that every login, code request and saved-mode lookup in
        // this activity goes through.
        loginBusiness = new LoginManager();
        // Registers this activity once as the verification callback and once as the login listener.
        loginBusiness.setVerifyCallback(this);
        loginBusiness.setLoginListener(this);
    }

    /**
     * Each listener object receives the activity and works through its fields. This must run after
     * initViews, since it dereferences tv_titleView, etPwd, edit_phoneview, loginFrameLayout and
     * scrollView_content.
     */
    private void initListeners() {

        tv_titleView.getBackButton().setOnClickListener(new TitleBackClickListener(this));
        tv_titleView.getRightText().setOnClickListener(new TitleSwitchClickListener(this));

        loginFrameLayout.addOnLayoutChangeListener(new LoginLayoutChangeListener(this));
        etPwd.setOnFocusChangeListener(new PasswordFocusListener(this));
        // Wraps etPwd so the password sent to the server comes from the helper rather than
        // straight from the EditText.
        passwordInput = new com.belvaza.basebusiness.business.PasswordInputHelper(etPwd, new PasswordInputListener(this));
        etPwd.setOnClickListener(new PasswordClickListener(this));
        edit_phoneview.getEditText().setOnClickListener(new PhoneClickListener(this));
        scrollView_content.setOnClickListener(new ContentClickListener(this));

    }

    /**
     * 帐号密码登陆
     */
    private void doPasswordLogin() {

        // The trimmed text is used only for the emptiness check below.
        final String password = etPwd.getText().toString().trim();
        String account = edit_phoneview.getPhone();
        // Checks run in order: empty account, then phone format, then empty password. For example,
        // "138 1234 5678" with password "abc" passes all three and shows the progress state before
        // the request is made.
        if (StringUtils.isEmpty(account)) {
            showToast("请输入登录帐号");
        } else if (!isValidPhone(account)) {
            showToast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入登录密码");
        } else {
            showLoginProgress();
            // isValidPhone has already accepted the account, so normalizePhone returns the 11
            // digits with the spaces removed, e.g. "13812345678".
            loginBusiness.loginWithPassword(normalizePhone(account), passwordInput.getPasswords());
        }
    }

    /**
     * 登录方式切换
     */
    final void switchLoginMode() {
        // Toggles between mode 2 (code) and mode 1 (password). Any other value of loginMode leaves
        // the screen unchanged.
        if (loginMode == 2) {
            //验证码登录切换为帐号密码登录
            loginMode = 1;
            ll_pwd_login.setVisibility(View.VISIBLE);
            // The login button is enabled only when both the phone and the trimmed password are
            // non-empty.
            if (!TextUtils.isEmpty(edit_phoneview.getPhone()) && !TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
            layout_verificationcodeview.setVisibility(View.GONE);
            layout_send_validationcode.setVisibility(View.GONE);
            ll_voicecode.setVisibility(View.GONE);
        } else if (loginMode == 1) {
            // The send button is enabled before the mode flips, and only if the phone field holds
            // a valid 13-character formatted number.
            if (isValidPhone(edit_phoneview.getPhone())) {
                send_validationcode.setSendEnabled(true);
            }
            //帐号密码登录切换为验证码登录
            loginMode = 2;
            ll_pwd_login.setVisibility(View.GONE);
            // Once a code has been sent at least once, the code boxes are shown again. An
            // incomplete entry is cleared, and a complete one is kept.
            if (sendCount >= 1) {
                layout_verificationcodeview.setVisibility(View.VISIBLE);
                verificationcodeview.setVisibility(View.VISIBLE);
                if (verificationcodeview.isComplete() == false) {
                    verificationcodeview.resetCode();
                }
                if (voiceCodeEnabled)
                    ll_voicecode.setVisibility(View.VISIBLE);
            } else {
                edit_phoneview.getEditText().requestFocus();
                // INVISIBLE instead of GONE keeps the code row's space, so the layout does not
                // jump when a code is first sent.
                layout_verificationcodeview.setVisibility(View.INVISIBLE);
                ll_voicecode.setVisibility(View.GONE);
            }
            layout_send_validationcode.setVisibility(View.VISIBLE);
            // codeType 1 is set by an SMS send in onVerifyCodeSent and keeps the send button
            // disabled. codeType 0, before any send, leaves the button as set above.
            if (codeType == 1) {
                send_validationcode.setSendEnabled(false);
            } else if (codeType == 2) {
                send_validationcode.setSendEnabled(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basebusiness_activity_login_and_regist);
        setSwipeBackEnable(false);

        // Starts the background security setup before any views are created.
        initSecurityEnvironment();

        //获得屏幕高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Screen height is read once here. For example, a height of 1920 px gives
        // thirdScreenHeight 640.
        thirdScreenHeight = screenHeight / 3;

        activityContext = this;
        //是否支持语音验证码
        voiceCodeEnabled = getApplicationPreference().isShowVoiceInput();
        //初始化业务
        initBusiness();
        //初始化控件
        initViews();
        //设置监听器
        initListeners();

        // Shortcut data is kept only if the extra is present, and is forwarded to IndexActivity on
        // success.
        if (getIntent().hasExtra(ShortcutBusinessActivity.EXTRA_BUSINESS)) {
            shortcutData = getIntent().getStringExtra(ShortcutBusinessActivity.EXTRA_BUSINESS);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pending network requests are dropped after the activity finishes, including the finish()
        // call in onLoginSuccess.
        ConnectionPool.clearPendingRequests();
    }

    /**
     * 返回键隐藏当前界面控件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // 当数字键盘显示时，先隐藏键盘
        if (keyCode == KeyEvent.KEYCODE_BACK && number_keyboard.getVisibility() == View.VISIBLE) {
            number_keyboard.setVisibility(View.GONE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 短信验证码监听
     */
    private VerificationCodeWidget.VerificationCodeListener verificationListener = new VerificationInputListener(this);

    Handler handler = new LoginHandler(this);


    /**
     * 手机号监听
     */
    private EditPhoneWidget.PhoneListener phoneListener = new PhoneInputListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // ResumeRunnable runs 500 ms after each resume.
        new Handler().postDelayed(new ResumeRunnable(this), 500);
    }

    /**
     * 键盘回调事件
     */
    public NumberKeyboardWidget.KeyListener keyboardListener = new KeyboardInputListener(this);

    /**
     * 获取验证码成功回调
     *
     * @param sendType 编号 1 短信验证码 2 语音验证码
     */
    @Override
    public void onVerifyCodeSent(int sendType) {
        // Counts successful sends of either type. The value stays above zero for the activity's
        // lifetime in the shown code, which later decides whether the code boxes appear.
        sendCount++;
        // The first success gives sendCount 1 and no voice option. The second gives 2, which shows
        // the voice row and saves the preference, so voiceCodeEnabled is true on the next launch.
        if (sendCount > 1) {
            //仅当用户第2次获取短信验证码的时候，才认定有资格获取语音验证码
            ll_voicecode.setVisibility(View.VISIBLE);
            getApplicationPreference().setShowVoiceInput(true);
        }
        if (voiceCodeEnabled) {
            ll_voicecode.setVisibility(View.VISIBLE);
        }
        // In password mode the code boxes stay hidden even after a send.
        if (loginMode != 1) {
            verificationcodeview.setVisibility(View.VISIBLE);
            layout_verificationcodeview.setVisibility(View.VISIBLE);
        }
        if (verificationcodeview.isComplete() == false) {
            verificationcodeview.resetCode();
        }
        // Only an SMS send records codeType 1, locks the send button and swaps in
        // SendCodeTimerListener in place of the activity callback. A voice send changes neither.
        if (sendType == 1) {
            codeType = 1;
            showToast("发送短信验证码成功");
            send_validationcode.setSendEnabled(false);
            send_validationcode.setCallback(new SendCodeTimerListener(this));
        } else {
            showToast("发送语音验证码成功");
        }
        // Scrolls the content into view after a 200 ms delay, so the newly shown code boxes are on
        // screen.
        scrollToView(scrollView, scrollView_content);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the root layout close both the soft keyboard and the number keypad.
        switch (v.getId()) {
            case R.id.loginlayout:
                dismissKeyboard();
                number_keyboard.setVisibility(View.GONE);
                break;

            case R.id.ll_login:
                //判断网络
                if (!isNetworkAvailable(activityContext)) {
                    showNetworkUnavailable();
                } else {
                    dismissKeyboard();
                    number_keyboard.setVisibility(View.GONE);
                    doPasswordLogin();
                }
                break;

            case R.id.landPage_thirdLogin_ali:
                // The type string is stored before the request so later binding calls in
                // onLoginError can send it. The QQ, Sina, Weixin and Xiaomi cases below store 7,
                // 6, 5 and 13.
                thirdPartyType = "17";
                BehaviorAnalysisUtil.logThirdLogin(this, "ALI");

                showLoadingDialog();
                // The Ali path runs through LoginManager, while the other four use
                // ThirdPartyLoginFactory callbacks through loginWithThirdParty.
                loginBusiness.loginWithAli(new AlipayLoginListener(this));
                break;
            case R.id.landPage_thirdLogin_QQ:
                thirdPartyType = "7";
                loginWithThirdParty(ThirdPartyLoginFactory.createQq(LoginAndRegistActivity.this), thirdPartyType);
                BehaviorAnalysisUtil.logThirdLogin(this, "QQ");
                break;
            case R.id.landPage_thirdLogin_Sina:
                thirdPartyType = "6";
                loginWithThirdParty(ThirdPartyLoginFactory.createSina(LoginAndRegistActivity.this), thirdPartyType);
                BehaviorAnalysisUtil.logThirdLogin(this, "SINA");
                break;
            case R.id.landPage_thirdLogin_WX:
                thirdPartyType = "5";
                loginWithThirdParty(ThirdPartyLoginFactory.createWeixin(LoginAndRegistActivity.this), thirdPartyType);
                BehaviorAnalysisUtil.logThirdLogin(this, "WEIXIN");
                break;
            case R.id.landPage_thirdLogin_XM:
                thirdPartyType = "13";
                loginWithThirdParty(ThirdPartyLoginFactory.createXiaomi(LoginAndRegistActivity.this), thirdPartyType);
                BehaviorAnalysisUtil.logThirdLogin(this, "XIOAMI");
                break;
            case R.id.tv_voicecode2:
                // Requests type 2, the voice code, for the formatted phone. parsePhoneNumber
                // returns "" for anything that is not 13 characters becoming 11 digits starting
                // with 1.
                if (!"".equals(edit_phoneview.getPhone())) {
                    String account = parsePhoneNumber(edit_phoneview.getPhone());
                    if (!"".equals(account)) {
                        loginBusiness.requestVerificationCode(account, 2, "registAndLogin");
                    } else {
                        showToast("请输入正确手机号");
                    }

                } else {
                    showToast("请输入正确手机号");
                }

                break;
            case R.id.tv_xieyi:
                WXWebViewActivity.start(activityContext, "掌上校园用户协议", "http://m.campus.example/h5/html/agreement.html");
                break;
        }
    }

    /**
     * Reuses one messageDialog for every confirm prompt. kind is passed to ConfirmActionListener
     * to choose the action: 1 comes from error code "2", and 2 from code "4".
     */
    private void showConfirmDialog(int kind, String content, String confirmText) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialog(this);
        }
        messageDialog.setCancelable(true);
        messageDialog.setContentVisible(true);
        messageDialog.setContent(content);
        messageDialog.setButtonVisible(true);
        // Only kind 1 recolours the confirm text. The dialog object is shared, so a colour set
        // earlier stays on it.
        if (kind == 1) {
            messageDialog.setConfirmTextColor(getResources().getColor(com.belvaza.zbar.R.color.red));
        }
        messageDialog.setCancelButton("取消",
                new ConfirmCancelListener(this));
        messageDialog.setConfirmButton(confirmText, new ConfirmActionListener(this, kind));

        messageDialog.show();
    }

    /**
     * Applies the margins only when the view's params are MarginLayoutParams, and otherwise does
     * nothing.
     */
    public static void setViewMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftKeyboard() {
        // Returns true only when the input method service exists and hideSoftInputFromWindow
        // reports that it hid the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) return imm.hideSoftInputFromWindow(etPwd.getWindowToken(), 0);
        return false;
    }

    private int screenHeight = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger lift, tries to hide the keyboard. If it was hidden, FLAG_SECURE is
        // cleared; otherwise the window is marked secure. The event is always passed on to the
        // base class afterwards.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                boolean ss = hideSoftKeyboard();
                if (ss) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The 200 ms delay lets pending visibility changes lay out before ScrollToViewRunnable
     * scrolls.
     */
    public static void scrollToView(View scrollViewParent, View view) {
        new Handler().postDelayed(new ScrollToViewRunnable(scrollViewParent, view), 200);
    }

    /**
     * 第三方登录
     */
    void loginWithThirdParty(ThirdPartyLoginCallback thirdParty, String code) {
        // Shows the shared progress dialog before starting the provider's login flow. The code
        // string passed in is handed to ThirdPartyLoginListener with the activity.
        showLoadingDialog();

        thirdParty.login(new ThirdPartyLoginListener(this, code));
    }

    /**
     * Set in onClick for each provider and sent with binding requests in onLoginError code "3" and
     * in sendVerificationCode.
     */
    String thirdPartyType;

    /**
     * 判断网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false. Otherwise the result is
        // NetworkInfo.isAvailable().
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * 显示网络不可用
     */
    final void showNetworkUnavailable() {
        // Shares messageDialog with the other prompts and configures it completely on each call,
        // so earlier content is overwritten.
        if (messageDialog == null) {
            messageDialog = new ConfirmDialog(this);
        }
        messageDialog.setCancelable(true);
        messageDialog.setContentVisible(true);
        messageDialog.setContent("网络未连接，请先连接网络");
        messageDialog.setButtonVisible(true);
        messageDialog.setCancelButton("取消", new NetworkCancelListener(this));
        messageDialog.setConfirmButton("设置", new NetworkSettingsListener(this));
        messageDialog.show();
    }

    boolean voiceCodeEnabled;
    //用户登录模式；1：帐号密码登录；2：验证码登录；3：验证码登录并自动处理已保存的手机号
    int loginMode;

    /**
     * Hides the last-used hint only if it is not already INVISIBLE.
     */
    public void hideThirdLoginTip() {
        if (thirdFrameLayout.getVisibility() != View.INVISIBLE) {
            thirdFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoginSuccess(int loginType, LoginUserResult loginModel) {
        // Hides the hint and saves the login type before persisting the session.
        hideThirdLoginTip();
        //记下登录类型
        loginBusiness.setLoginMode(loginType);

        // Token, user info and the login and logout flags are all stored before IndexActivity
        // starts, so the next screen sees a logged-in state.
        getApplicationPreference().setToken(loginModel.getToken());
        getApplicationPreference().setUserInfo(loginModel);
        getApplicationPreference().setLoginStatus(true);
        getApplicationPreference().setLogout(false);

        // The payment domain is updated only when the result carries a non-empty URL.
        if (!TextUtils.isEmpty(loginModel.getAppPayPlatFormUrl())) {
            DrararaPay.setPaymentDomain(loginModel.getAppPayPlatFormUrl());
            LogUtil2.debug("设置支付平台地址：" + loginModel.getAppPayPlatFormUrl());
        }

        LogUtil2.debug(loginModel.toString());
        dismissLoading();

        //登录成功
        Intent intent = new Intent(activityContext, IndexActivity.class);
        // Shortcut data is forwarded only when non-empty. Scheme data from this activity's intent
        // is passed on as received.
        if (!TextUtils.isEmpty(shortcutData)) {
            intent.putExtra(ShortcutBusinessActivity.EXTRA_BUSINESS, shortcutData);
        }
        intent.putExtra(SplashActivity.ARG_SCHEME_DATA, getIntent().getSerializableExtra(SplashActivity.ARG_SCHEME_DATA));
        startActivity(intent);
        // Closes the login screen after starting IndexActivity, which also triggers the request
        // cleanup in finish().
        finish();
    }

    @Override
    public void onVerifyCodeFailed(String message) {
        showToast(message);
    }

    @Override
    public void onLoginFailed(String code, int errorCode, String message) {
        // Delegates to onLoginError with null data, so the nickname fallback and the "-99"
        // contract dialog never apply on this path.
        onLoginError(code, errorCode, message, null);
    }

    @Override
    public void onLoginError(String code, int errorCode, String message, JSONObject data) {
        // Every error first clears the loading state and resets the send-code widget, then
        // branches on the server's code string. Unknown codes just show the message.
        dismissLoading();
        send_validationcode.resetState();
        if ("0".equals(code)) {
            showToast(message);
        } else if ("1".equals(code)) {//第三方用户需关联手机号
            // Code "1" asks a third-party user to bind a phone. Code boxes show only if a code was
            // sent before, and the send button follows the phone's validity.
            if (sendCount >= 1) {
                layout_verificationcodeview.setVisibility(View.VISIBLE);
                layout_send_validationcode.setVisibility(View.VISIBLE);
            } else {
                layout_verificationcodeview.setVisibility(View.INVISIBLE);
                if (isValidPhone(edit_phoneview.getPhone())) {
                    send_validationcode.setSendEnabled(true);
                } else {
                    send_validationcode.setSendEnabled(false);
                }
            }

            tv_titleView.getRightText().setVisibility(View.GONE);
            thirdLoginLayout.setVisibility(View.GONE);
            // From password mode, the screen is forced into code mode, since binding works through
            // a verification code.
            if (loginMode == 1) {
                loginMode = 2;
                ll_pwd_login.setVisibility(View.GONE);
                if (sendCount >= 1) {
                    layout_verificationcodeview.setVisibility(View.VISIBLE);
                } else {
                    verificationcodeview.setVisibility(View.INVISIBLE);
                    layout_verificationcodeview.setVisibility(View.INVISIBLE);
                }
                layout_send_validationcode.setVisibility(View.VISIBLE);
                if (isValidPhone(edit_phoneview.getPhone())) {
                    send_validationcode.setSendEnabled(true);
                } else {
                    send_validationcode.setSendEnabled(false);
                }
                if (voiceCodeEnabled)
                    ll_voicecode.setVisibility(View.VISIBLE);
            }

            // The nickname comes from the third-party account, or else from the server data's
            // "nickname" key. With neither, a greeting without a name is shown.
            String nickname = null;
            if (thirdPartyUser != null) {
                nickname = thirdPartyUser.getNickname();
                if (TextUtils.isEmpty(nickname) && data != null) {
                    if (data.containsKey("nickname"))
                        nickname = data.getString("nickname");
                }
                if (TextUtils.isEmpty(nickname)) {
                    usernameText.setText("Hi，欢迎来到掌上校园，请关联手机号");
                } else {
                    usernameText.setText("Hi，" + nickname + "，欢迎来到掌上校园，请关联手机号");
                }
                usernameText.setVisibility(View.VISIBLE);

                // The avatar is loaded only while the activity is not finishing.
                if (!isFinishing())
                    ImageLoader.load(activityContext, thirdPartyUser.getAvatarUrl()).round(true).placeholder(R.drawable.icon_default_mypicture).into(avatarImage);
            }
        } else if ("2".equals(code)) {
            // Kind 1 gives a red confirm button, and the message comes from the server.
            showConfirmDialog(1, message, "注销并关联");
        } else if ("3".equals(code)) {
            // Code "3": thirdLoginKind 1 re-binds through sendVerificationCode, kind 2 binds the
            // third-party account directly. A malformed phone in kind 2 sends nothing and resets the button.
            showLoginProgress();
            if (thirdLoginKind == 1) {
                sendVerificationCode(edit_phoneview.getPhone(), thirdPartyId, DEFAULT_CODE);
            } else if (thirdLoginKind == 2) {
                String account = parsePhoneNumber(edit_phoneview.getPhone());
                if (!"".equals(account)) {
                    loginBusiness.loginThirdPartyWithPhone(thirdPartyUser.getOpenId(), thirdPartyUser.getNickname(),
                            thirdPartyUser.getAvatarUrl(), thirdPartyType, thirdPartyId, account, DEFAULT_CODE);
                } else {
                    resetLoginButton(false);
                    showToast("请输入正确手机号");
                }
            }
        } else if ("6".equals(code)) {
            showToast("手机号或验证码不正确");
            // Stores the numeric error code on the public errorCode field, clears the code boxes
            // and reopens the number keypad for a new entry.
            activityContext.errorCode = errorCode;
            verificationcodeview.resetCode();
            number_keyboard.setVisibility(View.VISIBLE);
            LoginAndRegistActivity.scrollToView(scrollView, scrollView_content);
        } else if ("4".equals(code)) {
            // Kind 2 leads ConfirmActionListener to the register action.
            showConfirmDialog(2, "该手机号还没注册掌上校园，是否立即注册？", "注册");
        } else if ("5".equals(code)) {//第3次失败时提示使用验证码登录
            // Each code "5" failure resets the button and increments failCount. Only when the
            // count equals exactly 3 is the non-cancelable "use code" prompt shown; every other
            // count just shows the message.
            resetLoginButton(false);
            failCount++;
            if (failCount == 3) {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(activityContext);
                }
                messageDialog.setCancelable(false);
                messageDialog.setContentVisible(true);
                messageDialog.setContent("使用验证码进行登录？");
                messageDialog.setButtonVisible(true);
                messageDialog.setCancelButton("取消", new UseCodeCancelListener(this));
                messageDialog.setConfirmButton("使用验证码", new UseCodeConfirmListener(this));
                messageDialog.show();
            } else {
                showToast(message);
            }
        } else if ("80010068".equals(code)) {
            // Drops kind 2 back to 1, so a later code "3" retry goes through sendVerificationCode
            // rather than the direct bind.
            if (thirdLoginKind == 2) {
                thirdLoginKind = 1;
            }
            showToast(message);
        } else if ("-99".equals(code)) {
            // The contract dialog opens only when data holds "cancelAddress". Otherwise nothing is
            // shown beyond the reset done at the top.
            if (data != null && data.containsKey("cancelAddress")) {
                String cancelAddress = data.getString("cancelAddress");
                AlipayContractUtil.showContractDialog(activityContext, 3, cancelAddress);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * 在上次使用的第三方登录图标处显示提示
     */
    public void showThirdLoginTip() {
        // Runs only when the hint is not already visible. The last third-party type is read from
        // loginBusiness.getAccount() and the label from getPassword().
        if (thirdFrameLayout.getVisibility() != View.VISIBLE) {
            String lastLoginType = loginBusiness.getAccount();
            // 显示第三方登录的引导提示
            String type = loginBusiness.getPassword();
            // Both strings must be non-empty. The type is then matched against the same codes
            // onClick stores: 7, 6, 5, 13 and 17.
            if (!"".equals(lastLoginType) && !"".equals(type)) {
                ImageView lastlogin = null;
                if ("7".equals(lastLoginType)) {
                    lastlogin = imageQq;
                } else if ("6".equals(lastLoginType)) {
                    lastlogin = imageSina;
                } else if ("5".equals(lastLoginType)) {
                    lastlogin = imageWx;
                } else if ("13".equals(lastLoginType)) {
                    lastlogin = imageXiaomi;
                } else if ("17".equals(lastLoginType)) {
                    lastlogin = imageAli;
                }

                thirdLeftName.setText(type);
                thirdRightName.setText(type);
                thirdFrameLayout.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                lastlogin.getLocationOnScreen(location);
                int x = location[0];
                // Centres the left bubble under the icon. For example, with x = 300, a width of 80
                // and the dimen at 111 px, left = 300 + 40 - 111 = 229.
                int left = x + lastlogin.getMeasuredWidth() / 2 - activityContext.getResources().getDimensionPixelSize(R.dimen.maign_37dp);
                LogUtil2.print("---third-- x = " + x);
                // The Xiaomi type anchors a right-aligned bubble. All other types use the left
                // bubble.
                if ("13".equals(lastLoginType)) {
                    thirdRightLayout.setVisibility(View.VISIBLE);
                    WindowManager wm = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Distance from the screen's right edge to the icon centre, minus the dimen.
                    // On a 1080 px screen with the numbers above: 1080 - (40 + 300) - 111 = 629.
                    int right = width - (lastlogin.getMeasuredWidth() / 2 + x) - activityContext.getResources().getDimensionPixelSize(R.dimen.maign_37dp);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = right;
                    thirdRightLayout.setLayoutParams(params);
                } else {
                    thirdLeftLayout.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = left;
                    thirdLeftLayout.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Enables both the container and its label, so the clickable area and the text styling stay in
     * step.
     */
    public void setLoginEnabled(boolean enabled) {
        loginLayout.setEnabled(enabled);
        loginText.setEnabled(enabled);
    }

    /**
     * Passing false restores the default label. In both cases the spinner is hidden.
     */
    public void resetLoginButton(boolean keepText) {
        if (!keepText) {
            loginText.setText("登录");
        }
        loginProgress.setVisibility(View.GONE);
    }

    /**
     * Any exception while checking, not only absence, is reported as false.
     */
    public boolean fileExists(String path) {
        boolean flag;
        try {
            File file = new File(path);
            flag = file.exists();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public void showLoadingDialog() {
        // The dialog is created on first use and reshown after that. Back cancels it, but touching
        // outside does not.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "正在登录...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    public void dismissLoading() {
        // Nothing is touched once the activity is finishing. Otherwise the dialog and the inline
        // spinner are both hidden if present.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (loginProgress != null) {
                loginProgress.setVisibility(View.GONE);
            }
        }
    }

    public void sendVerificationCode(String account, String voice, String code) {
        // Requires a 13-character formatted number starting with 1 and a non-empty voice argument,
        // which is passed as the first argument of loginThirdPartyWithPhone. Failing input clears
        // the loading state and shows a toast.
        if (!TextUtils.isEmpty(account) && !"".equals(account) && account.length() == 13
                && account.startsWith("1") && !TextUtils.isEmpty(voice)) {
            String phone = normalizePhone(account);
            // If normalizePhone rejects the stripped number, no request is made.
            if (!"".equals(phone)) {
                loginBusiness.loginThirdPartyWithPhone(voice, null, null, thirdPartyType, null, phone, code);
            }
        } else {
            dismissLoading();
            showToast("请输入正确手机号");
        }
    }

    final boolean isValidPhone(final String phone) {
        boolean valid = false;
        // Accepts only the spaced 13-character form. "138 1234 5678" becomes 11 digits starting
        // with 1 and gives true, while an unspaced "13812345678" gives false because its length is
        // 11.
        if (13 == phone.length()) {
            String account = phone.replace(" ", "");
            if (11 == account.length() && account.startsWith("1")) {
                valid = true;
            }
        }
        return valid;
    }

    public void showLoginProgress() {
        loginProgress.setVisibility(View.VISIBLE);
        loginText.setText("正在登录");
    }

    //登录失败次数
    int failCount = 0;

    String thirdPartyId;
    //区别渠道登陆
    int thirdLoginKind = 1;

    /**
     * 手机号转换，去除空格后校验
     */
    final String normalizePhone(String phone) {
        // Unlike isValidPhone, spacing is free here: "1381 2345678" and "13812345678" both return
        // "13812345678", and any other length or first digit returns "".
        String parsedPhone = "";
        phone = phone.replace(" ", "");
        if (phone.length() != 11) {
        } else if (!phone.startsWith("1")) {
        } else {
            parsedPhone = phone;
        }
        return parsedPhone;
    }

    final String parsePhoneNumber(String account) {
        if (!TextUtils.isEmpty(account)) {
            // Same rule as isValidPhone, but returns the 11 stripped digits, or "" for empty,
            // wrongly sized or malformed input.
            if (13 == account.length()) {
                account = account.replace(" ", "");
                if (11 != account.length() || !account.startsWith("1")) {
                    account = "";
                }
            } else {
                account = "";
            }
        } else {
            account = "";
        }
        return account;
    }

    /**
     * Assigned in initBusiness and used for every request and for reading and writing the saved
     * login mode.
     */
    com.belvaza.basebusiness.business.LoginManager loginBusiness;

    @Override
    public void onRegisterAndLoginClick() {
        // Network check first, then a type-1 (SMS) code request for the parsed phone. An
        // unparsable phone shows a toast and sends nothing.
        if (!isNetworkAvailable(activityContext)) {
            showNetworkUnavailable();
        } else {
            String account = parsePhoneNumber(edit_phoneview.getPhone());
            if (!"".equals(account)) {
                loginBusiness.requestVerificationCode(account, 1, "registAndLogin");
            } else {
                showToast("请输入正确的手机号");
            }
        }
    }

    @Override
    public void onLogout() {
        // onLogout, onRelogin and onPasswordReset all end in resetRequestState, and only two of
        // them also show a toast.
        showToast("网络连接异常请重试");
        resetRequestState();
    }

    @Override
    public void onRelogin() {
        resetRequestState();
    }

    @Override
    public void onPasswordReset() {
        showToast("服务器异常请重试");
        resetRequestState();
    }

    public void resetRequestState() {
        // Posts ResetStateRunnable through runOnUiThread, so it can be called from any thread.
        runOnUiThread(new ResetStateRunnable(this));
    }

    ScrollView scrollView;
    LinearLayout scrollView_content;

    /**
     * A third of the screen height, computed once in onCreate.
     */
    int thirdScreenHeight = 0;

    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to etPwd's window and clears FLAG_SECURE. This is the reverse of
        // showKeyboard.
        imm.hideSoftInputFromWindow(etPwd.getWindowToken(), 0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard and marks the window secure while it is up.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    ConfirmDialog messageDialog;

    ConfirmDialog securityDialog;

    public void initSecurityEnvironment() {
        // Each call starts a new SecurityInitThread. showSecurityDialog can call it again.
        new SecurityInitThread(this).start();
    }

    final void showSecurityDialog() {
        // Schedules SecurityCheckRunnable after 200 ms, restarts security setup when
        // isChangeKeyStatus() is false, then shows a non-cancelable dialog. That dialog is created
        // once and reused.
        new Handler().postDelayed(new SecurityCheckRunnable(this), 200);
        if (!getApplicationPreference().isChangeKeyStatus()) {
            initSecurityEnvironment();
        }
        if (securityDialog == null) {
            securityDialog = new ConfirmDialog(activityContext);
        }
        securityDialog.setCancelable(false);
        securityDialog.setContentVisible(true);
        securityDialog.setContent("安全环境未配置成功，请稍后再试");
        securityDialog.setButtonVisible(true);
        securityDialog.setConfirmButton("确定", new SecurityConfirmListener(this));
        securityDialog.show();
    }

    private void showInfoDialog(String message) {
        // Dismisses the keyboard before showing the dialog. The dialog is passed to its own
        // listener so the listener can act on it.
        dismissKeyboard();
        InfoDialog dialog = new InfoDialog(activityContext, message);
        dialog.setListener(new InfoDialogListener(this, dialog));
        dialog.show();
    }

    int securityCount;
    //验证码发送次数
    int sendCount = 0;
    //验证码发送方式
    int codeType = 0;
    int tapCount = 0;
    /**
     * Public and written on error code "6" with the server's numeric error code.
     */
    public int errorCode = 0;

    /**
     * Starts empty and is filled in onCreate only when the shortcut extra is present.
     */
    private String shortcutData = "";
}
