/*
 * Keeps app-wide settings in one named preference store behind a lazily created singleton. `init`
 * must be called with a `Context` before the first `getInstance`, because the constructor builds
 * the store from that saved context. Most methods read or write one key with a fixed default.
 * Richer objects (user info, notices, forum follow info, guide, red-dot state) are turned into
 * JSON with fastjson on write and parsed back on read. The server-address builders put URLs
 * together from the stored remote host settings when the remote flag is on, and otherwise return
 * the static base URLs. Two setters have side effects: `setUpdateRedDot` may start a notice sync,
 * and `setLoginStatus` refreshes the home-screen widgets.
 */
package com.beldatix.app.support;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.core.Variable;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.mobile.core.support.DefaultVariable;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.notice.modle.LatestNoticesResult;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.notice.BbsNoticeResult;
import com.belvaza.rest.entities.update.UpdateRedDot;
import com.belvaza.ui.activity.guide.GuideInfo;
import com.belvaza.ui.appwidget.BaseAppWidget;

import java.util.Arrays;
import java.util.List;

/**
 * 管理项目的全局属性
 */
public class ApplicationPreference {

    /**
     * Name of the single store that every key below is written to; changing it would leave all
     * earlier saved values unreachable.
     */
    private static final String PREF_FILE_NAME = "com.beldatix.myapp.app.pref";

    /**
     * What lands in the store is the string value of each key, not the constant's name, so editing
     * a value makes earlier saved data unreadable under the new key.
     */
    private static final String KEY_ATTENTION_STATE = "ATTENTIONSTATE", KEY_SHOW_VOICE_INPUT = "isshowyuyin", KEY_AD_CELVE = "Guanggaocelve",
            KEY_SCHOOL_BADGE_URL = "SCHOOLBADGEURL", KEY_LOGIN_THIRD_TYPE = "login_third_type",
            KEY_LOGIN_THIRD_NAME = "login_third_name", KEY_LOGOUT = "islogout", KEY_LOGIN_TAG = "logintag",
            KEY_LOGIN_MODE = "loginMode", KEY_CLASSMATE_CIRCLE_CACHE = "classmatecirclecache";

    private static final String  KEY_BBS_FOLLOW_INFO = "bbs_followInfoResult",
            KEY_LATEST_NOTICES = "latestnoticesresult";

    public static final int CODE_102 = 102, CODE_101 = 101, CODE_103 = 103, CODE_0 = 0;
    public static final String FOREGROUND_MSG_CENTER_TAG = "CataLog_chatMsgCenter_foreground";



    public static final String PARAM_CHATGROUP_OPERATE = "chatgroup_operate", PARAM_GMEMBERS = "gmembers",
            PARAM_GMEMBER = "gmember", PARAM_GNAME = "gname", PARAM_GID = "gid", PARAM_USER_ID = "userId",
            PARAM_CHATGROUP_OPERTYPE = "chatgroup_opertype", PARAM_CHATGROUP_MSGID = "chatgroup_msgid";


    /**
     * Mutable static fallback returned by `getServerUrl` and `getBbsServerUrl` whenever the remote
     * flag is off; reassigning it redirects those callers without touching any stored preference.
     */
    public static String baseUrl = "https://server.campusapp.example/campus/";
    /**
     * Fallback returned by `getShareServerUrl` when the remote flag is off.
     */
    public static String shareUrl = "https://share.campusapp.example/";
    public static String debugBaseUrl = "http://192.168.3.63:8001/campus";

    public static final String HELP_INDEX_URL = "https://cjwt.campusapp.example/help/index.html?code=" +
            "ELNP1ZMX&utm_source=app&utm_medium=";
    public static final String HELP_ITEM_3_URL = "https://cjwt.campusapp.example/help/listView.html?" +
            "code=ELNP1ZMX&function3&List15&id=3&utm_source=app&utm_medium=";

    public static final String HELP_ITEM_4_URL = "https://cjwt.campusapp.example/help/listView.html?" +
            "code=ELNP1ZMX&function3&List15&id=4&utm_source=app&utm_medium=";

    public static final String CREATE_NOTICE_URL = "https://m.campusapp.example/h5/html/CreateNotice.html";
    public static final String MANAGE_NOTICE_URL = "https://m.campusapp.example/h5/html/ManageNotice.html";


    /**
     *  帐号协议URLs
     */
    public static final String AGREEMENT_URL="https://m.campusapp.example/h5/html/agreement.html";
    public static final String AGREEMENT_SHEWAI_URL="http://m.campusapp.example/h5/html/agreement-shewai.html";
    public static final String TOPIC_SHARE_URL="http://server.campusapp.example/YKT_Interface/v2/plugs/topicShare/index.html";

    public static final String TEXT_D = "给校园卡充值的APP，还能给女神点赞，你造吗？戳戳戳下载";
    public static final String TEXT_B = "“同一个话题，不同的心情，参与讨论，认识更多朋友。 ";
    /**
     * Format pattern with one `%s` placeholder, meant to be filled through `String.format` with a
     * single argument.
     */
    public static final String TEXT_A = "我们都在讨论%s，你也来参与吧";


    private static final String KEY_TOKEN = "app.token";// 登录口令

    private static final String KEY_SESSION = "app.m_session";// 登录SessionID
    private static final String KEY_APP_KEY = "app.key"; // appKey
    private static final String KEY_LOGIN_NAME = "app.login_name";// 登录帐号
    // 用户信息
    private static final String KEY_USER_INFO = "app.user_info";
    private static final String KEY_USER_GUIDE = "app.user_guide";
    // 远程服务器的连接信息
    private static final String KEY_REMOTE_AVAILABLE = "app.remote.available",
            KEY_REMOTE_IP = "app.remote.ip",
            KEY_REMOTE_BBS_IP = "app.remote.bbsip",
            KEY_REMOTE_PORT = "app.remote.port",
            KEY_REMOTE_BBS_PORT = "app.remote.bbsport",
            KEY_REMOTE_SERVICE = "app.remote.service",
            KEY_REMOTE_SERVICE_BBS = "app.remote.service.bbs"
            , KEY_LATITUDE = "attr_latitude", KEY_LONGITUDE = "attr_longitude";
    /**
     * Used as a prefix only: the group id is appended to it, so each chat group gets its own
     * boolean entry.
     */
    private static final String KEY_SYNC_CHAT_GROUP = "app.synch.chat.group";
    private static final String KEY_REMOTE_IP_POSITION = "app.remote.ip.position";
    private static final String KEY_REMOTE_IP_POSITION_BBS = "app.remote.ip.position.bbs";
    // 远程服务器是否以https的方式连接
    private static final String KEY_REMOTE_HTTPS = "app.remote.https";
    private static final String KEY_HOME_DIALOG_ID = "app.home.dialog.id";
    private static final String KEY_SWIPE_BACK_TIP = "app.swipe.back.tip", KEY_SPLASH_SCREEN = "app.splash.screen",
            KEY_SPLASH_SCREEN_LIST = "attr_splash_screen_list", KEY_SOFT_KEY_HEIGHT = "attr_soft_key_height",
            KEY_HUANXIN_WELCOME = "app.huanxin.welcome";
    private static final String KEY_MESSAGE_TIP_SOUND = "app.message_tip_sound";
    private static final String KEY_CHANGE_KEY_STATUS = "app.changekey.status",
            KEY_LOGIN_STATUS = "app.login.status", KEY_BBS_TOKEN = "app.bbs.token",
            KEY_UPDATE_INFO = "app.update.info";
    /**
     * The red-dot key's stored value ends in "doc" rather than matching the constant name; the
     * stored string is what counts when reading old data.
     */
    private static final String KEY_FIRST_ENTER = "app.first.enter", KEY_UPDATE_RED_DOT = "app.update.red.doc";
    private static final String KEY_WIDGET_BALANCE_UPDATE_TIME = "attr_widget_balance_update_time";
    private static final String KEY_HOLD_HARMLESS_DIALOG = "attr_hold_harmless_dialog";
    private static final String KEY_LOGIN_PASSWORD = "app.login_password", KEY_PHONE_VERIFIED = "app.phone_verified";
    /**
     * Created on the first `getInstance` call and reused for the life of the process.
     */
    private static ApplicationPreference instance;
    /**
     * Set by `init` and read only when the singleton is first built, so it must be assigned before
     * the first `getInstance`.
     */
    private static Context appContext;

    /**
     * Backing key/value store; every getter and setter in the class goes through it.
     */
    private Variable prefs = null;

    /**
     * Opens the store under `PREF_FILE_NAME` with the given context; a null context here comes
     * from calling `getInstance` before `init`.
     */
    private ApplicationPreference(Context context) {
        this.prefs = new DefaultVariable(context, PREF_FILE_NAME);
    }

    /**
     * Once the instance exists, later `init` calls no longer affect it, because the store was
     * already built with the earlier context.
     */
    public static ApplicationPreference getInstance() {
        if (instance == null) {
            instance = new ApplicationPreference(appContext);
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context;
    }


    /**
     * Unlike the other JSON getters, this one returns a fresh default object rather than null when
     * nothing is stored, so callers never need a null check.
     */
    public UpdateRedDot getUpdateRedDot() {
        String s = prefs.getString(KEY_UPDATE_RED_DOT, "");
        if (TextUtils.isEmpty(s)) {
            return new UpdateRedDot();
        }
        return JSON.parseObject(s, UpdateRedDot.class);
    }

    public String getRemoteService() {
        return prefs.getString(KEY_REMOTE_SERVICE, "");
    }

    public String getRemoteServiceBbs() {
        return prefs.getString(KEY_REMOTE_SERVICE_BBS, "");
    }

    public boolean isRemoteHttps() {
        return prefs.getBoolean(KEY_REMOTE_HTTPS, false);
    }

    public void setAdCelve(String celve) {
        prefs.putString(KEY_AD_CELVE, celve);
    }

    public String getAdCelve() {
        return prefs.getString(KEY_AD_CELVE, "");
    }

    public void setLoginMode(int loginMode) {
        prefs.putInt(KEY_LOGIN_MODE, loginMode);
    }

    /**
     * Falls back to 2 when no login mode has ever been saved.
     */
    public int getLoginMode() {
        return prefs.getInt(KEY_LOGIN_MODE, 2);
    }

    public void setShowVoiceInput(boolean isshow) {
        prefs.putBoolean(KEY_SHOW_VOICE_INPUT, isshow);
    }

    public boolean isShowVoiceInput() {
        return prefs.getBoolean(KEY_SHOW_VOICE_INPUT, false);
    }

    public void setMessageTipSound(boolean isOpen) {
        prefs.putBoolean(KEY_MESSAGE_TIP_SOUND, isOpen);
    }

    public boolean isMessageTipSound() {
        return prefs.getBoolean(KEY_MESSAGE_TIP_SOUND, false);
    }

    public void setSoftKeyHeight(int height) {
        prefs.putInt(KEY_SOFT_KEY_HEIGHT, height);
    }

    public int getSoftKeyHeight() {
        // -1 signals that no keyboard height has been recorded yet.
        return prefs.getInt(KEY_SOFT_KEY_HEIGHT, -1);
    }

    /**
     * A null or empty list returns early and leaves the earlier saved value in place, so this
     * method cannot clear the list.
     */
    public void setSplashScreenList(List<String> startImage) {
        if (StringUtils.isEmptyList(startImage)) {
            return;
        }
        // Joins the entries with commas and no trailing separator, e.g. ["a.png","b.png"] becomes
        // "a.png,b.png".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < startImage.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(startImage.get(i));
        }
        prefs.putString(KEY_SPLASH_SCREEN_LIST, sb.toString());
    }

    public void setHuanxinWelcome(String content) {
        prefs.putString(KEY_HUANXIN_WELCOME, content);
    }

    public String getHuanxinWelcome() {
        return prefs.getString(KEY_HUANXIN_WELCOME, "");
    }

    /**
     * 获取闪屏图片列表
     */
    public List<String> getSplashScreenList() {
        // When nothing was saved, the string "-1" is handed to split instead of an empty value.
        // `Arrays.asList` returns a fixed-size list, so callers cannot add to or remove from the
        // result.
        return Arrays.asList(StringUtils.split(prefs.getString(KEY_SPLASH_SCREEN_LIST, "-1")));
    }

    public void setSplashScreen(String splashScreen) {
        prefs.putString(KEY_SPLASH_SCREEN, splashScreen);
    }

    public String getSplashScreen() {
        return prefs.getString(KEY_SPLASH_SCREEN, "");
    }

    public void setSwipeBackTip(int tip) {
        prefs.putInt(KEY_SWIPE_BACK_TIP, tip);
    }

    public int getSwipeBackTip() {
        // 0 is the value before any tip state has been saved.
        return prefs.getInt(KEY_SWIPE_BACK_TIP, 0);
    }

    public void setHoldHarmlessDialog(String content) {
        prefs.putString(KEY_HOLD_HARMLESS_DIALOG, content);
    }

    public String getHoldHarmlessDialog() {
        return prefs.getString(KEY_HOLD_HARMLESS_DIALOG, "");
    }

    /**
     * Passing null writes null under the key, which `getLatestNotices` then reports as null; a
     * non-null result is kept as its full JSON form.
     */
    public void setLatestNotices(LatestNoticesResult latestNoticesResult) {
        if (latestNoticesResult != null) {
            String contactsJson = JSON.toJSONString(latestNoticesResult);
            prefs.putString(KEY_LATEST_NOTICES, contactsJson);
        } else {
            prefs.putString(KEY_LATEST_NOTICES, null);
        }
    }

    /**
     * Returns null when the stored text is empty; each call parses a new object, so edits to it
     * are not saved until `setLatestNotices` is called again.
     */
    public LatestNoticesResult getLatestNotices() {
        String c_jsonData = prefs.getString(KEY_LATEST_NOTICES, "");
        if (StringUtils.isEmpty(c_jsonData)) {
            return null;
        }
        return JSONObject.parseObject(c_jsonData, LatestNoticesResult.class);
    }

    /**
     * Same null-clears / JSON-on-write pattern as `setLatestNotices`, for the forum follow info.
     */
    public void setBbsFollowInfo(BbsInfoResult bbsInfoResult) {
        if (bbsInfoResult != null) {
            String contactsJson = JSON.toJSONString(bbsInfoResult);
            prefs.putString(KEY_BBS_FOLLOW_INFO, contactsJson);
        } else {
            prefs.putString(KEY_BBS_FOLLOW_INFO, null);
        }
    }

    public BbsInfoResult getBbsFollowInfo() {
        String c_jsonData = prefs.getString(KEY_BBS_FOLLOW_INFO, "");
        if (StringUtils.isEmpty(c_jsonData)) {
            return null;
        }
        return JSONObject.parseObject(c_jsonData, BbsInfoResult.class);
    }

    /**
     * Stores the classmate-circle feed as JSON so it can be shown from cache; null clears it.
     */
    public void setClassmateCircleCache(BbsNoticeResult bbsNoticeResult) {
        if (bbsNoticeResult != null) {
            String classmateCircleCache = JSON.toJSONString(bbsNoticeResult);
            prefs.putString(KEY_CLASSMATE_CIRCLE_CACHE, classmateCircleCache);
        } else {
            prefs.putString(KEY_CLASSMATE_CIRCLE_CACHE, null);
        }
    }

    public BbsNoticeResult getClassmateCircleCache() {
        String c_jsonData = prefs.getString(KEY_CLASSMATE_CIRCLE_CACHE, "");
        if (StringUtils.isEmpty(c_jsonData)) {
            return null;
        }
        return JSONObject.parseObject(c_jsonData, BbsNoticeResult.class);
    }

    /**
     * 更新红点提示
     */

    public void setUpdateRedDot(UpdateRedDot updateRedDot) {
        // A null argument is ignored rather than clearing the stored value, unlike the other JSON
        // setters.
        if (updateRedDot != null) {
            String content = JSON.toJSONString(updateRedDot);
            prefs.putString(KEY_UPDATE_RED_DOT, content);
            // The sync with empty `ContentValues` runs only after the new state is written, and
            // only while user info is stored; `getUserInfo` parses that JSON on every call.
            if (getUserInfo() != null) {
                NoticeSyncHelper.sync(new ContentValues());
            }
        }
    }

    public void setUserInfo(LoginUserResult userResult) {
        if (userResult != null) {
            // Nicknames longer than 10 characters are cut to their first 10 before saving, e.g. a
            // 12-character nickname keeps characters 0–9. This also changes the caller's object.
            if (userResult.getNickname() != null && userResult.getNickname().length() > 10) {
                userResult.setNickname(userResult.getNickname().substring(0, 10));
            }
            String contactsJson = JSON.toJSONString(userResult);
            prefs.putString(KEY_USER_INFO, contactsJson);
        } else {
            prefs.putString(KEY_USER_INFO, null);
        }
    }

    public void setUserGuide(GuideInfo userGuide) {
        if (userGuide != null) {
            String content = JSON.toJSONString(userGuide);
            prefs.putString(KEY_USER_GUIDE, content);
        } else {
            prefs.putString(KEY_USER_GUIDE, null);
        }
    }

    /**
     * Parses the stored JSON on each call, so every call returns a separate object; a null result
     * means no user has been saved or the entry was cleared.
     */
    public LoginUserResult getUserInfo() {
        String c_jsonData = prefs.getString(KEY_USER_INFO, "");
        if (StringUtils.isEmpty(c_jsonData)) {
            return null;
        }
        return JSONObject.parseObject(c_jsonData, LoginUserResult.class);
    }

    /**
     * The logged-in user's school code (the custom code of the stored user info).
     */
    public String getCampusCode() {
        // Returns null rather than throwing when no user info is stored.
        LoginUserResult userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getCustomCode();
    }

    public GuideInfo getUserGuide() {
        String content = prefs.getString(KEY_USER_GUIDE, "");
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        return JSONObject.parseObject(content, GuideInfo.class);
    }

    public boolean isSoundNoticeEnabled() {
        // Reads the flag from the `LoginUserResult` registered with `BeanFactoryHelper`, not from
        // the stored user JSON or from `KEY_MESSAGE_TIP_SOUND`.
        LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        return user.isSoundNotice();
    }

    public String getSession() {
        return prefs.getString(KEY_SESSION, "");
    }

    public void setSession(String session) {
        prefs.putString(KEY_SESSION, session);
    }

    public String getAppKey() {
        return prefs.getString(KEY_APP_KEY, "");
    }

    public void setAppKey(String appKey) {
        prefs.putString(KEY_APP_KEY, appKey);
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.putString(KEY_TOKEN, token);
    }

    public String getLoginThirdType() {
        return prefs.getString(KEY_LOGIN_THIRD_TYPE, "");
    }

    public void setLoginThirdType(String loginThirdType) {
        prefs.putString(KEY_LOGIN_THIRD_TYPE, loginThirdType);
    }

    public void setLoginTag(int loginTag) {
        prefs.putInt(KEY_LOGIN_TAG, loginTag);
    }

    public int getLoginTag() {
        return prefs.getInt(KEY_LOGIN_TAG, 0);
    }

    public String getLoginThirdName() {
        return prefs.getString(KEY_LOGIN_THIRD_NAME, "");
    }

    public void setLoginThirdName(String loginThirdName) {
        prefs.putString(KEY_LOGIN_THIRD_NAME, loginThirdName);
    }

    public String getBbsToken() {
        return prefs.getString(KEY_BBS_TOKEN, "");
    }

    public void setBbsToken(String bbstoken) {
        prefs.putString(KEY_BBS_TOKEN, bbstoken);
    }

    /**
     * 获取登录帐号名称
     */
    public String getLoginName() {
        return prefs.getString(KEY_LOGIN_NAME, "");
    }

    /**
     * 设置登录名称
     *
     * @param name 登录名称
     */
    public void setLoginName(String name) {
        prefs.putString(KEY_LOGIN_NAME, name);
    }

    public int getRemotePort() {
        // 80 is the default port, and the URL builders leave the port out when it is 80.
        return prefs.getInt(KEY_REMOTE_PORT, 80);
    }

    public int getRemotePortBbs() {
        return prefs.getInt(KEY_REMOTE_BBS_PORT, 80);
    }

    public String getRemoteIp() {
        return prefs.getString(KEY_REMOTE_IP, "");
    }

    public String getRemoteBbsIp() {
        return prefs.getString(KEY_REMOTE_BBS_IP, "");
    }

    public void setRemotePort(int port) {
        prefs.putInt(KEY_REMOTE_PORT, port);
    }

    public void setRemoteBbsPort(int bbsPort) {
        prefs.putInt(KEY_REMOTE_BBS_PORT, bbsPort);
    }

    public void setRemoteService(String service) {
        // Empty input is normalised to "", so the URL builders then skip the service path segment.
        prefs.putString(KEY_REMOTE_SERVICE, (StringUtils.isEmpty(service) ? "" : service));
    }

    public void setRemoteServiceBbs(String serviceBbs) {
        prefs.putString(KEY_REMOTE_SERVICE_BBS, (StringUtils.isEmpty(serviceBbs) ? "" : serviceBbs));
    }

    public void setRemoteIp(String ip) {
        // Empty input is ignored and the earlier host stays; this setter cannot clear the stored
        // host.
        if (!StringUtils.isEmpty(ip)) {
            prefs.putString(KEY_REMOTE_IP, ip);
        }
    }

    public void setRemoteBbsIp(String bbsIp) {
        if (!StringUtils.isEmpty(bbsIp)) {
            prefs.putString(KEY_REMOTE_BBS_IP, bbsIp);
        }
    }

    public int getRemoteIpPosition() {
        return prefs.getInt(KEY_REMOTE_IP_POSITION, 0);
    }

    public void setRemoteIpPosition(int position) {
        prefs.putInt(KEY_REMOTE_IP_POSITION, position);
    }

    public int getRemoteIpPositionBbs() {
        return prefs.getInt(KEY_REMOTE_IP_POSITION_BBS, 0);
    }

    public void setLatitude(String latitude) {
        prefs.putString(KEY_LATITUDE, latitude);
    }

    public String getLatitude() {
        // Defaults to null, unlike most string getters here, which default to "".
        return prefs.getString(KEY_LATITUDE, null);
    }

    public String getLongitude() {
        return prefs.getString(KEY_LONGITUDE, null);
    }

    public void setLongitude(String longitude) {
        prefs.putString(KEY_LONGITUDE, longitude);
    }

    public void setRemoteIpPositionBbs(int position) {
        prefs.putInt(KEY_REMOTE_IP_POSITION_BBS, position);
    }

    /**
     * 服务器连接地址
     */
    public String getServerUrl() {
        String url = "";
        if (isRemoteAvailable()) {// 如果是远程连接
            StringBuilder sb = new StringBuilder();
            // The same https flag controls the main, share and forum URLs; there is no separate
            // flag per server.
            boolean https = isRemoteHttps();
            if (https) {
                sb.append("https://");
            } else {
                sb.append("http://");
            }
            sb.append(getRemoteIp());
            int port = getRemotePort();
            if (port != 80) {
                sb.append(":").append(port);
            }
            String service = getRemoteService();
            if (!StringUtils.isEmpty(service)) {
                sb.append("/").append(service);
            }
            sb.append("/");
            url = sb.toString();
        } else {
            url = baseUrl;
        }
        return url;
    }

    /**
     * Builds its address from the forum host, port and service, but falls back to `shareUrl`
     * rather than `baseUrl` when the remote flag is off.
     */
    public String getShareServerUrl() {
        String url = "";
        if (isRemoteAvailable()) {// 如果是远程连接
            StringBuilder sb = new StringBuilder();
            boolean https = isRemoteHttps();
            if (https) {
                sb.append("https://");
            } else {
                sb.append("http://");
            }
            sb.append(getRemoteBbsIp());
            int port = getRemotePortBbs();
            if (port != 80) {
                sb.append(":").append(port);
            }
            String service = getRemoteServiceBbs();
            if (!StringUtils.isEmpty(service)) {
                sb.append("/").append(service);
            }
            sb.append("/");
            url = sb.toString();
        } else {
            url = shareUrl;
        }
        return url;
    }

    public String getBbsServerUrl() {
        // Same layout as getShareServerUrl. When the remote flag is off it falls back to
        // baseUrl.
        String url = "";
        if (isRemoteAvailable()) {// 如果是远程连接
            StringBuilder sb = new StringBuilder();
            boolean https = isRemoteHttps();
            if (https) {
                sb.append("https://");
            } else {
                sb.append("http://");
            }
            sb.append(getRemoteBbsIp());
            int port = getRemotePortBbs();
            if (port != 80) {
                sb.append(":").append(port);
            }
            // An empty forum service gives just host and port followed by a slash.
            String service = getRemoteServiceBbs();
            if (!StringUtils.isEmpty(service)) {
                sb.append("/").append(service);
            }
            sb.append("/");
            url = sb.toString();
        } else {
            url = baseUrl;
        }
        return url;
    }

    public boolean isRemoteAvailable() {
        // Defaults to false, so on a fresh install all three URL builders return the static URLs.
        return prefs.getBoolean(KEY_REMOTE_AVAILABLE, false);
    }

    /**
     * 设置是否使用已保存的远程服务器连接信息
     */
    public void setRemoteAvailable(boolean remoteAvailable) {
        prefs.putBoolean(KEY_REMOTE_AVAILABLE, remoteAvailable);
    }

    /**
     * 退出要做的动作（保留用户信息，把session清空）
     */
    public void logout() {
        // Clears session and token and turns voice input off, but keeps the login name; stored
        // user info, the forum token and the login-status flag are left untouched.
        setSession(null);
        setToken(null);
        setShowVoiceInput(false);
    }

    /**
     * 清空所有的登录信息
     */
    public void clearAllLoginInfo() {
        // Does the same as `logout` and also clears the saved login name.
        setSession(null);
        setLoginName(null);
        setToken(null);
        setShowVoiceInput(false);
    }

    public void setSyncChatGroup(String groupId, boolean synched) {
        // The key is built by plain concatenation, so a null group id produces the key
        // "app.synch.chat.groupnull".
        prefs.putBoolean(KEY_SYNC_CHAT_GROUP + groupId, synched);
    }

    public boolean isSyncChatGroup(String groupId) {
        return prefs.getBoolean(KEY_SYNC_CHAT_GROUP + groupId, false);
    }

    public void setRemoteHttps(boolean https) {
        prefs.putBoolean(KEY_REMOTE_HTTPS, https);
    }

    public long getHomeDialogId() {
        // -1 means no home dialog id has been recorded.
        return prefs.getLong(KEY_HOME_DIALOG_ID, -1L);
    }

    public void setHomeDialogId(long id) {
        prefs.putLong(KEY_HOME_DIALOG_ID, id);
    }

    public void setLogout(boolean isLogout) {
        prefs.putBoolean(KEY_LOGOUT, isLogout);
    }

    public boolean isLogout() {
        return prefs.getBoolean(KEY_LOGOUT, false);
    }

    public void setSchoolBadgeUrl(String schoolBadgeUrl) {
        prefs.putString(KEY_SCHOOL_BADGE_URL, schoolBadgeUrl);
    }

    public String getSchoolBadgeUrl() {
        return prefs.getString(KEY_SCHOOL_BADGE_URL, "");
    }

    public void setAttentionState(String isAttention) {
        prefs.putString(KEY_ATTENTION_STATE, isAttention);
    }

    public String getAttentionState() {
        return prefs.getString(KEY_ATTENTION_STATE, "");
    }

    /**
     * These four change-key and login-status accessors are synchronized on the singleton, so they
     * serialise against one another but not against the unsynchronized accessors.
     */
    public synchronized boolean isChangeKeyStatus() {
        return prefs.getBoolean(KEY_CHANGE_KEY_STATUS, false);
    }

    public synchronized void setChangeKeyStatus(boolean changeKeyStatus) {
        prefs.putBoolean(KEY_CHANGE_KEY_STATUS, changeKeyStatus);
    }

    public synchronized boolean isLoginStatus() {
        return prefs.getBoolean(KEY_LOGIN_STATUS, false);
    }

    public synchronized void setLoginStatus(boolean loginStatus) {
        prefs.putBoolean(KEY_LOGIN_STATUS, loginStatus);
        // Widgets are refreshed only after the new status is written, so the refresh starts after
        // the store already holds the new value.
        BaseAppWidget.updateWidgets();
    }

    public String getUpdateInfo() {
        return prefs.getString(KEY_UPDATE_INFO, "");
    }

    public void setUpdateInfo(String updateInfo) {
        prefs.putString(KEY_UPDATE_INFO, updateInfo);
    }

    public boolean isFirstEnter() {
        // Reports true until `setFirstEnter(false)` has been stored.
        return prefs.getBoolean(KEY_FIRST_ENTER, true);
    }

    public void setFirstEnter(boolean isFirstEnter) {
        prefs.putBoolean(KEY_FIRST_ENTER, isFirstEnter);
    }

    public long getWidgetBalanceUpdateTime() {
        // With nothing stored, the default is the current time, so each call returns a different
        // value and an unset entry looks freshly updated.
        return prefs.getLong(KEY_WIDGET_BALANCE_UPDATE_TIME, System.currentTimeMillis());
    }

    public void setWidgetBalanceUpdateTime(long time) {
        prefs.putLong(KEY_WIDGET_BALANCE_UPDATE_TIME, time);
    }

    public void setLoginPassword(String password) {
        prefs.putString(KEY_LOGIN_PASSWORD, password);
    }

    /**
     * 记录已验证过绑定的手机号
     */
    public void markPhoneVerified() {
        // Only ever writes true; no method in this class resets or reads the flag.
        prefs.putBoolean(KEY_PHONE_VERIFIED, true);
    }
}
