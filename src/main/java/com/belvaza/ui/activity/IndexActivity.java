/*
 * Main screen that hosts five tabs (home, BBS, job, message, mine) in one content container and
 * switches between them by hiding and showing fragments that are built once and kept. onCreate
 * reads the preference and the cached login user from the bean factory, registers a receiver,
 * builds the tabs (selecting TAB_HOME), then runs initAfterCreate and a security check. Intents
 * delivered to the running instance go through handleIntentExtras, which selects a tab and posts
 * delayed sub-tab actions. Every touch is first passed to the registered TouchListeners, and the
 * back key must be pressed twice within two seconds to exit.
 */
package com.belvaza.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.ui.AbstractActivity;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.schema.sdk.SchemeParameter;
import com.wanmei59.hieu.R;
import com.wanmei59.hieu.im.ReloginReceiver;
import com.belvaza.advert.AdResponse;
import com.belvaza.advert.AdvertHelper;
import com.belvaza.basebusiness.activity.ShortcutBusinessActivity;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.basebusiness.business.SessionManager;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.basebusiness.dialog.PerfectInfoDialog;
import com.belvaza.bbs.model.GetXunFeiCeLveReqData;
import com.belvaza.common.lib.permissions.utils.PermissionGroups;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.common.lib.util.security.SecurityChecker;
import com.belvaza.db.DatabaseInitializer;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.emoji.EmojiManager;
import com.belvaza.interest.business.AsynPublishBbs;
import com.belvaza.net.ConnectionPool;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.bbs.PerfertUesrInfoReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.scheme.SchemeHelper;
import com.belvaza.service.LogService;
import com.belvaza.service.LotionService;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.activity.bbs.BbsPostNoteActivity;
import com.belvaza.ui.activity.bbs.publish.BbsPublishManager;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.activity.ecard.StudentBindActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.common.BaseFragment;
import com.belvaza.ui.fragment.FragmentBbs;
import com.belvaza.ui.fragment.FragmentHomeNew;
import com.belvaza.ui.fragment.FragmentMessage;
import com.belvaza.ui.fragment.FragmentMessageNoBbs;
import com.belvaza.ui.fragment.FragmentMy;
import com.belvaza.ui.fragment.FragmentMyNew2;
import com.belvaza.ui.widget.HomeTabView;
import com.belvaza.ui.widget.MessageDialog;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.TimingLog;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.belvaza.webview.fragment.WebViewFragment;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.Stack;

import net.drarara.pay.DrararaPayUtils;

public class IndexActivity extends AppBaseActivity implements FragmentBbs.OnPostNoteListener {

    /**
     * Receives each MotionEvent before normal dispatch; dispatchTouchEvent ignores the returned
     * value, so a listener cannot consume the event.
     */
    public static interface TouchListener {

        public boolean onTouch(MotionEvent event);
    }

    public static final String BBS_SUBTAB_INDEX_EXTRA = "arg_bbs_subtab_index";
    public static final String MSG_BIND_STUDENT_EXTRA = "arg_msg_bindStudent";
    public static final String MSG_SUBTAB_INDEX_EXTRA = "arg_msg_subtab_index";
    /**
     * The TAB_* values are the indexes given to switchTab and HomeTabView.selectTab; arg_tab_index
     * carries one of them.
     */
    public static final int TAB_BBS = 1;
    public static final String TAB_INDEX_EXTRA = "arg_tab_index";
    public static final int TAB_JOB = 2;
    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;
    /**
     * Static advert state shared by every instance; initAfterCreate reports and clears it when
     * advertInfo is set, and clearAdvert resets advertInfo, advertTitle and advertView but not
     * advert or advertExtra.
     */
    public static AdvertHelper advert;
    public static AdResponse advertInfo;
    public static String advertTitle;
    public static View advertView;
    /**
     * Id of the container every tab fragment is added into; initTabs sets it before the first
     * showFragment call.
     */
    private int contentId;
    private Context context = this;
    /**
     * The visible tab fragment; showFragment compares by identity and hides it when another tab is
     * shown.
     */
    private BaseFragment currentFragment;
    FragmentBbs bbsFragment;
    private FragmentHomeNew homeFragment;
    WebViewFragment talentFragment;
    /**
     * Empty unless the launch intent has ShortcutBusinessActivity.EXTRA_BUSINESS; read in
     * onCreate.
     */
    public String shortcutBusiness = "";
    /**
     * Checked by requestPermissionsAndLocate before the location service is started.
     */
    private String[] permissions = PermissionGroups.LOCATION;
    public static String advertExtra;
    PerfectInfoDialog genderDialog;
    FragmentMessage messageFragment;
    private FragmentMessageNoBbs messageNoBbsFragment;
    private String wifiMsg = "";
    private String signMsg = "";
    private String rootMsg = "";
    /**
     * Text of the security dialog; checkSecurity only appends to it.
     */
    private StringBuffer securityMessage = new StringBuffer();
    /**
     * 10 is only the initial capacity, not a limit on listeners.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList(10);
    private FragmentMy myFragment;
    private FragmentMyNew2 myFragmentNew;
    public static String pendingWebUrl;
    int pendingTab;
    MessageDialog securityDialog;
    /**
     * Chosen gender for submitUserInfo: true sends "女", false sends "男"; showGenderDialog resets
     * it to false.
     */
    boolean isFemale;

    LoginUserResult loginUser;
    /**
     * Request codes for the bind activities started in checkBindingAndPost and matched in
     * onActivityResult.
     */
    private static int REQ_BIND_ECARD = 1;
    private static int REQ_BIND_STUDENT = 2;
    /**
     * Set once in onCreate from the login user and stays false when there is none; decides which
     * message fragment is used and whether initTabs advances the login tag.
     */
    boolean stuCircleShow;
    HomeTabView tabView;
    ApplicationPreference preference;
    ImageView tabTip;
    public static final String EXIT_PROMPT = "再按一次返回键退出校园助手";
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long lastBackTime = 0;

    /**
     * Static, so receivers registered through any instance are collected here and unregistered
     * together by unregisterReceivers.
     */
    private static Stack<BroadcastReceiver> registeredReceivers;

    public IndexActivity() {
    }

    /**
     * Each tab fragment is built on first use and then reused. showFragment hides
     * the previous tab's fragment rather than removing it.
     */
    void switchTab(int tab) {

        // Every case logs the click with the tab's label; a tab value outside 0-4 matches no case
        // and nothing is shown.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        switch (tab) {
            case TAB_HOME:
                BehaviorAnalysisUtil.logHomePageBarClick(this.context, "首页");
                if (this.homeFragment == null) this.homeFragment = new FragmentHomeNew();
                showFragment(manager.beginTransaction(), this.homeFragment);
                break;
            case TAB_BBS:
                // Setting 4 moves the tag past the 0-3 sequence handled in initTabs, so later
                // launches take its last branch and keep the tab tip hidden.
                preference.setLoginTag(4);
                BehaviorAnalysisUtil.logHomePageBarClick(this.context, "同学圈");
                if (this.bbsFragment == null) {
                    this.bbsFragment = new FragmentBbs(true);
                } else {
                    // An existing BBS fragment is refreshed each time its tab is selected again; a
                    // new one loads on its own.
                    this.bbsFragment.refresh();
                }
                showFragment(fragmentTransaction, this.bbsFragment);
                // The nickname dialog opens after the BBS fragment is shown and again on every BBS
                // selection until the cached user reports the nickname as checked.
                if (!this.hasCheckedNickname())
                    this.showGenderDialog();
                break;
            case TAB_JOB:
                BehaviorAnalysisUtil.logHomePageBarClick(this.context, "求职");
                // The job URL is set only when the fragment is first built and a user is cached; a
                // later change to the user does not change the URL.
                if (talentFragment == null) {
                    talentFragment = new com.belvaza.webview.fragment.WebViewFragment();
                    LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
                    if (null != user) {
                        talentFragment.setUrlAndTitle("求职", user.getTalentServiceUrl());
                    }
                }
                showFragment(fragmentTransaction, talentFragment);
                break;
            case TAB_MESSAGE:
                BehaviorAnalysisUtil.logHomePageBarClick(this.context, "通知");
                // Because stuCircleShow is fixed in onCreate, the same message fragment variant is
                // used for the whole life of the activity.
                if (this.stuCircleShow) {
                    if (this.messageFragment == null) this.messageFragment = new FragmentMessage();
                    showFragment(fragmentTransaction, this.messageFragment);
                } else {
                    if (this.messageNoBbsFragment == null)
                        this.messageNoBbsFragment = new FragmentMessageNoBbs();
                    showFragment(fragmentTransaction, this.messageNoBbsFragment);
                }
                break;
            case TAB_MINE:
                BehaviorAnalysisUtil.logHomePageBarClick(this.context, "我的");
                if (this.myFragment == null) this.myFragment = new FragmentMy();
                showFragment(fragmentTransaction, this.myFragment);
                break;
        }
    }

    /**
     * Creates the stack on first use; adding the same receiver twice stores it twice.
     */
    public static void addRegisteredReceiver(BroadcastReceiver registeredReceiver) {
        if (registeredReceivers == null) {
            registeredReceivers = new Stack();
        }
        registeredReceivers.add(registeredReceiver);
    }

    /**
     * Does nothing when the fragment is already current, so reselecting a tab neither recommits
     * nor calls onFragmentShow again.
     */
    private void showFragment(FragmentTransaction fragmentTransaction, BaseFragment fragment) {
        if (this.currentFragment != fragment) {
            // Commits run asynchronously, so pending ones are executed first to make isAdded
            // reflect fragments added by earlier calls.
            getSupportFragmentManager().executePendingTransactions();
            if (!fragment.isAdded()) {
                if (this.currentFragment == null) {
                    // commitAllowingStateLoss lets the switch happen even after the activity state
                    // has been saved, instead of throwing.
                    fragmentTransaction.add(this.contentId, fragment).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.hide(this.currentFragment).add(this.contentId, fragment).commitAllowingStateLoss();
                }
            } else {
                fragmentTransaction.hide(this.currentFragment).show(fragment).commitAllowingStateLoss();
            }
            this.currentFragment = fragment;
            // onFragmentShow runs on every switch to this fragment, including the first one after
            // it is added.
            this.currentFragment.onFragmentShow();
        }
    }

    /**
     * Unregisters each collected receiver with this activity's context, then drops the stack so
     * the next addRegisteredReceiver starts a new one.
     */
    public void unregisterReceivers() {
        if (registeredReceivers != null) {
            for (BroadcastReceiver registeredReceiver : registeredReceivers) {
                unregisterReceiver(registeredReceiver);
            }
            registeredReceivers = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reports the helper's advert id, then clears the shared fields so the same advert is not
     * handled again by a later instance.
     */
    private void clearAdvert(AdvertHelper advertHelper) {
        advertHelper.report(1, advertHelper.getAdvertId(), false);
        advertInfo = null;
        advertTitle = null;
        advertView = null;
    }

    /**
     * An empty or null nickname only shows a toast and sends nothing; otherwise mode 1 posts with
     * UserInfoUpdateCallback and any other mode with UserInfoUpdateDialogCallback, both given the
     * nickname and gender.
     */
    void submitUserInfo(String nickname, int mode) {
        PerfertUesrInfoReqData reqData = new PerfertUesrInfoReqData();
        String gender;
        if (isFemale) {
            gender = "女";
        } else {
            gender = "男";
        }
        reqData.setGender(gender);
        if (TextUtils.isEmpty(nickname)) {
            showToastMessage("昵称不能为空");
        } else {
            reqData.setNickname(nickname);
            if (mode == 1) {
                new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new UserInfoUpdateCallback(this, nickname, gender));
            } else {
                new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new UserInfoUpdateDialogCallback(this, nickname, gender));
            }
        }
    }

    /**
     * A link that arrived before login (arg_scheme_data) opens its page. The other extras are
     * ignored unless arg_tab_index is present. The tab is selected first; sub-tab
     * actions follow 300 ms later, after selectTab's asynchronous fragment commit has been queued.
     */
    public void handleIntentExtras(Intent intent) {
        // The scheme data is dispatched whether or not a tab index is present.
        SchemeParameter schemeData = (SchemeParameter) intent.getSerializableExtra(SplashActivity.ARG_SCHEME_DATA);
        if (schemeData != null) {
            SchemeHelper.getManager().dispatch(schemeData);
        }
        if (intent.hasExtra("arg_tab_index")) {
            // The default TAB_HOME applies only if the extra exists with a non-int value, since
            // hasExtra was checked first.
            int tab = intent.getIntExtra("arg_tab_index", TAB_HOME);
            tabView.selectTab(tab);
            if (intent.hasExtra(BBS_SUBTAB_INDEX_EXTRA)) {
                int bbsTab = intent.getIntExtra(BBS_SUBTAB_INDEX_EXTRA, 0);
                // For example arg_bbs_subtab_index=2 selects the BBS sub-tab 2 through
                // IndexActionRunnable 300 ms after the tab switch.
                new Handler().postDelayed(new IndexActionRunnable(this, bbsTab), 300);
            }
            if (intent.hasExtra(MSG_SUBTAB_INDEX_EXTRA)) {
                intent.getIntExtra(MSG_SUBTAB_INDEX_EXTRA, 0);
                new Handler().postDelayed(new PendingRefreshRunnable(this), 300);
            }
            if (intent.hasExtra(MSG_BIND_STUDENT_EXTRA)) {
                // Only the presence of arg_msg_bindStudent matters; its value is not read.
                new Handler().postDelayed(new BindStudentRunnable(this), 300);
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtras(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public void addTouchListener(TouchListener listener) {
        this.touchListeners.add(listener);
    }

    /**
     * With a bound card or student, or perfertType 0, the user may post: a student-circle user
     * gets a toast, others open BbsPostNoteActivity. perfertType 1 opens student binding and 2
     * opens e-card binding, each with the main content id as "flag"; any other value does nothing.
     * actionedFromMsgPage suppresses only posting, never binding, and a missing cached user does
     * nothing.
     */
    protected void checkBindingAndPost(boolean actionedFromMsgPage) {
        loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        if (null == loginUser) return;
        if (loginUser.getBindCard() || loginUser.getBindStu()) {
            if (!actionedFromMsgPage) {
                if (loginUser.isStudentCircle()) {
                    showToastMessage(R.string.isStudentCircle);
                }else {
                    startActivity(BbsPostNoteActivity.newIntent(true));
                }
            }
        } else {
            if (loginUser.getPerfertType() == 0) {
                if (!actionedFromMsgPage) {
                    if (loginUser.isStudentCircle()) {
                        showToastMessage(R.string.isStudentCircle);
                    } else {
                        startActivity(BbsPostNoteActivity.newIntent(true));
                    }
                }
            } else if (loginUser.getPerfertType() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", R.id.Activity_index_main_content);
                openActivtyForResult(StudentBindActivity.class, bundle, REQ_BIND_STUDENT);
            } else if (loginUser.getPerfertType() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", R.id.Activity_index_main_content);
                openActivtyForResult(EcardBindActivity.class, bundle, REQ_BIND_ECARD);
            }

        }
    }

    @Override
    protected boolean isChangeStatusBasr() {
        return false;
    }

    @Override
    protected boolean isTransparentStatus() {
        // Goes with the transparent status bar that onCreate sets through StatusBarHelper.
        return true;
    }

    public String getShortcutBusiness() {
        return shortcutBusiness;
    }

    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded before the bind request codes are checked, so the fragments see
        // every result, including bind results.
        if (homeFragment != null)
            this.homeFragment.onActivityResult(requestCode, resultCode, data);
        // 求职页网页的扫码和选图结果也交给它（网页的 js 与文件选择由本界面发起）
        if (talentFragment != null)
            this.talentFragment.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQ_BIND_ECARD) || (requestCode == REQ_BIND_STUDENT)) {
            // After a successful bind the cached user is re-read so the new binding state is
            // seen.
            if (resultCode == RESULT_OK) {
                loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
            }
        }
    }

    @Override
    public void onPostNote() {
        checkBindingAndPost(false);
    }

    // Warns the user when the device is rooted, the Wi-Fi is not safe or the app signature check fails.
    private void checkSecurity() {
        // flag records whether any check failed. Root and Wi-Fi lines end with a newline and the
        // signature line does not, so a rooted device with a bad signature gives rootMsg + "\n" +
        // signMsg. The three strings must be loaded first, as onCreate does just before calling
        // this.
        boolean flag = false;
        if (SecurityChecker.isRooted()) {
            securityMessage.append(rootMsg + "\n");
            flag = true;
        }
        if (!SecurityChecker.isWifiSecure(this)) {
            securityMessage.append(wifiMsg + "\n");
            flag = true;
        }
        if (!SecurityChecker.isSignatureValid(this)) {
            securityMessage.append(signMsg);
            flag = true;
        }
        if (flag) {
            // The dialog is built once and reused; setCancelable(false) leaves the button as the
            // only way to close it.
            if (this.securityDialog == null) this.securityDialog = new MessageDialog(this);
            this.securityDialog.setCancelable(false);
            this.securityDialog.setMessageVisible(true);
            this.securityDialog.setMessageText(this.securityMessage);
            this.securityDialog.setTitleText(getResources().getString(R.string.security_title));
            this.securityDialog.setTitleVisible(true);
            this.securityDialog.setPositiveButton("确定", new DismissIndexDialogClickListener(this));
            this.securityDialog.show();
        }
    }

    final void fetchXunFeiPolicy() {
        GetXunFeiCeLveReqData getXunFeiCeLveReqData = new GetXunFeiCeLveReqData();
        // The policy request is sent asynchronously and its response is handled by
        // XunFeiStrategyCallback.
        new SessionNetClient().postAsync(getXunFeiCeLveReqData.getRequestMethod(), getXunFeiCeLveReqData.toJsonString(), new XunFeiStrategyCallback(this));
    }

    private void startLocationService() {
        // No location service is started without a cached login user.
        loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        if (null == loginUser) return;
        try {
            Intent intent = new Intent(this, LotionService.class);
            startService(intent);
        } catch (Exception e) {
            // Any exception from startService is only logged, so the activity keeps running
            // without location.
            LogUtil2.error("定位异常====" + e.toString());
        }
    }

    private void registerReloginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("belvaza.security.relogin");
        BroadcastReceiver receiver = new ReloginReceiver(this);
        registerReceiver(receiver, filter);
        // Recorded in the static stack so unregisterReceivers removes it in onDestroy.
        addRegisteredReceiver(receiver);
    }

    private void initTabs() {
        this.tabTip = ((ImageView) getViewById(R.id.tabtip));
        this.tabTip.setVisibility(View.GONE);
        // Read before any tab is selected, so a value changed by switchTab during this launch is
        // not seen here.
        int loginTag = this.preference.getLoginTag();
        this.tabView = ((HomeTabView) this.getViewById(R.id.Activity_index_Buttom_Indicator));
        // contentId and the tab listener must be set before selectTab(TAB_HOME), because selecting a
        // tab runs showFragment, which adds into contentId.
        this.contentId = R.id.Activity_index_main_content;
        this.tabView.setOnTabSelectListener(new HomeTabListener(this));
        this.tabView.selectTab(TAB_HOME);
        this.setBackLineaVisiablity(false);

        // Runs on the UI thread after the first tab has been selected.
        new DatabaseInitializer().initialize();

        // Each initTabs call advances the tag one step: 0 to 1, 1 to 2, and 2 to 3, which also
        // posts ShowLoadingRunnable after 2 s; so with stuCircleShow the third launch triggers it
        // once, and tags 3 or 4 change nothing.
        if (stuCircleShow) {
            if (loginTag == 0) {
                preference.setLoginTag(1);
                tabTip.setVisibility(View.GONE);
            } else if (loginTag == 1) {
                preference.setLoginTag(2);
                tabTip.setVisibility(View.GONE);
            } else if (loginTag == 2) {
                this.preference.setLoginTag(3);
                new Handler().postDelayed(new ShowLoadingRunnable(this), 2000L);
            } else {
                tabTip.setVisibility(View.GONE);
            }
        } else {
            tabTip.setVisibility(View.GONE);
        }
        refreshTabTip();
    }

    /**
     * Broadcasts with only an action set, for any registered receiver of
     * ACTION_PUBLISH_BBS_UPDATE_FEED.
     */
    private void sendPublishUpdate() {
        Intent intent = new Intent();
        intent.setAction("ACTION_PUBLISH_BBS_UPDATE_FEED");
        sendBroadcast(intent);
    }

    /**
     * Action-only broadcast for receivers of ACTION_REFRESH_MESSAGE.
     */
    private void sendRefreshMessage() {
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_MESSAGE");
        sendBroadcast(intent);
    }

    private boolean hasCheckedNickname() {
        // Re-reads the cached user each time, so a nickname confirmed since the last call is seen.
        loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        return loginUser.isCheckNickname();
    }

    private void showGenderDialog() {
        // The gender defaults to male on every show, whether or not the dialog is built new.
        isFemale = false;
        // Widgets and listeners are set up only on the first call; later calls reuse the same
        // dialog and its nickname field.
        if (genderDialog == null) {
            genderDialog = new PerfectInfoDialog(this);
            genderDialog.setShowGender(true);
            LinearLayout viewFemale = genderDialog.getFemaleLayout();
            LinearLayout viewMale = genderDialog.getMaleLayout();
            ImageView imgFemale = genderDialog.getFemaleIcon();
            ImageView imgMale = genderDialog.getMaleIcon();
            TextView txtFemale = genderDialog.getFemaleText();
            TextView txtMale = genderDialog.getMaleText();
            EditText kkname = genderDialog.getNicknameEdit();
            imgMale.setImageDrawable(getResources().getDrawable(R.drawable.icon_boy_blue));
            txtMale.setTextColor(getResources().getColor(R.color.text_44));
            viewFemale.setOnClickListener(new GenderFemaleSelectListener(this, imgFemale, txtFemale, imgMale, txtMale));
            viewMale.setOnClickListener(new GenderMaleSelectListener(this, imgMale, txtMale, imgFemale, txtFemale));
            loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
            kkname.setText(loginUser.getNickname());
            // Puts the cursor after the prefilled nickname.
            if (!TextUtils.isEmpty(loginUser.getNickname())) {
                kkname.setSelection(loginUser.getNickname().length());
            }
            // Both buttons get the nickname field; the dialog is not cancelable, so only they
            // close it.
            genderDialog.setLeftButton("取消", new IndexSearchClickListener(this, kkname));
            genderDialog.setRightButton("确认", new IndexSearchClickListener2(this, kkname));
            genderDialog.setCancelable(false);
        }
        genderDialog.show();
    }

    private boolean onBackPressedExit() {
        // With lastBackTime 10000, a press at 11500 (1500 ms later) exits, while one at 13000
        // (3000 ms later) shows the toast again and restarts the window. Both paths return true,
        // so the key is consumed.
        if ((System.currentTimeMillis() - this.lastBackTime) > 2000) {
            this.lastBackTime = System.currentTimeMillis();
            ToastHelper.show(this, EXIT_PROMPT);
            return true;
        }
        this.exitApp();
        return true;
    }

    /**
     * Background work is stopped before cleanAndExitSystem runs.
     */
    private void exitApp() {
        stopPublishTask();
        SystemApplication.unregisterNetworkReceiver();
        LogService.shutdown();
        this.cleanAndExitSystem();
    }

    /**
     * NoticeSyncHelper is initialised with empty values on every call, but it is started only when
     * not already alive, so a running instance is not started twice.
     */
    final void registerObservers() {
        getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true, this.noReadObserver);
        NoticeSyncHelper.init(new ContentValues());
        if (!NoticeSyncHelper.getInstance().isAlive()) {
            NoticeSyncHelper.getInstance().start();
        }
    }

    /**
     * Called from both exitApp and onDestroy, so quit may run twice during exit.
     */
    private void stopPublishTask() {
        NoticeSyncHelper.getInstance().quit();
    }

    /**
     * Only checks the permissions: when they are not granted nothing is requested and the service
     * is not started.
     */
    final void requestPermissionsAndLocate() {
        if (PermissionsUtil.hasPermissions(this, this.permissions)) {
            startLocationService();
        }
    }

    /**
     * Created with the activity; BadgeCountHandler receives its change notifications.
     * registerObservers registers it and onDestroy unregisters it.
     */
    private NoticeObserver noReadObserver = new NoticeObserver(new BadgeCountHandler(this));

    public void refreshTabTip() {
        String phones = getUserPreference().getTabTip();
        // An empty stored tip leaves the tab view's current tip unchanged.
        if (!TextUtils.isEmpty(phones)) {
            this.tabView.setTabTip(phones);
        }
    }

    private void initAfterCreate() {
        // pendingWebUrl is static and cleared after opening, so the page opens once even if
        // another instance is created.
        if (!TextUtils.isEmpty(pendingWebUrl)) {
            WXWebViewActivity.open(this, "", pendingWebUrl);
            pendingWebUrl = null;
        }
        if (advertInfo != null) {
            clearAdvert(advert);
        }
        registerReloginReceiver();
        SystemApplication.registerNetworkReceiver();
        // The remaining setup runs in IndexInitRunnable one second after creation.
        new Handler().postDelayed(new IndexInitRunnable(this), 1000);
    }

    Handler handler = new DelayedHideHandler(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every listener sees the event before the views do, and normal dispatch always follows.
        for (TouchListener listener : touchListeners) {
            listener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Registered in onCreate for the user-info change action and unregistered in onDestroy.
     */
    public BroadcastReceiver userInfoReceiver = new UserInfoChangeReceiver(this);

    public void registerUserInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvaza.ui.activity.mysetting.userinfo_change");
        registerReceiver(userInfoReceiver, intentFilter);
    }


    public void unregisterUserInfoReceiver() {
        // Errors such as the receiver not being registered are printed and ignored.
        try {
            unregisterReceiver(userInfoReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate() {
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, true, Color.WHITE, true);
        this.preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        this.loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        if (this.loginUser != null)
            this.stuCircleShow = loginUser.isStuCircleShow();
        if (this.getIntent().hasExtra(ShortcutBusinessActivity.EXTRA_BUSINESS)) {
            shortcutBusiness = this.getIntent().getStringExtra(ShortcutBusinessActivity.EXTRA_BUSINESS);
        }
        this.setSwipeBackEnable(false);
        TimingLog.start(200);
        // Payment SDK setup uses the stored session; a failed init is not logged and does not stop
        // creation.
        if (DrararaPayUtils.init(this, preference.getSession())) {
            LogUtil2.info("初始化支付sdk用户成功");
        }
        toggleHeadTitle(false);
        registerUserInfoReceiver();
        new SessionManager(this).checkSession();
        initTabs();
        TimingLog.end(200, "--------IndexActivity  init-----------");

        AbstractActivity.clearActivitiesFromStack(this);

        initAfterCreate();

        this.wifiMsg = getResources().getString(R.string.wifi_msg);
        this.signMsg = getResources().getString(R.string.sign_msg);
        this.rootMsg = getResources().getString(R.string.root_msg);
        checkSecurity();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {

        LogUtil2.info("---onDestroy---");
        // One try covers all teardown, so an exception skips the remaining steps, while
        // super.onDestroy still runs afterwards.
        try {
            unregisterUserInfoReceiver();
            UpdateManager.getInstance().cancelDownload();
            ConnectionPool.clearPendingRequests();
            stopPublishTask();
            getContentResolver().unregisterContentObserver(this.noReadObserver);
            EmojiManager.getInstance().release();
            unregisterReceivers();
            LogUtil2.info("---HCE 关闭---");
            CaptureActivity.setUserInfoProvider(null);
            AsynPublishBbs.getInstance().clearAll();
            BbsPublishManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return onBackPressedExit();
        }
        return super.onKeyDown(keyCode, event);
    }

}
