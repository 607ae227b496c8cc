/*
 * Reports user actions in the app to Umeng analytics through MobclickAgent, and echoes each report
 * to LogUtil2 under the same tag. Most methods send one of the event-name constants below, either
 * bare or with a one-entry string HashMap of attributes; the recharge method also sends a numeric
 * amount. Page timing comes in start/end pairs that must be called with matching names, because
 * Umeng keys each page on a class's simple name. Two static flags shared across logChat calls make
 * each chat type report at most once while the class stays loaded.
 */
package com.belvaza.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 用户行为统计类
 */
public class BehaviorAnalysisUtil {

    // UM统计事件名
    // 同学圈分享事件
    public static final String ShareEvent = "Share";
    // 私聊，群聊
    public static final String ChatEvent = "Chat";
    // 首页九宫格
    public static final String HomePageBaGongGeClickEvent = "HomePageBaGongGeOnClick";
    // 首页底部bar
    public static final String HomePagBarClickEvent = "HomePagBarOnClick";
    // 签到
    public static final String QianDaoEvent = "QianDaoFunction";
    // 首页-一卡通区域
    public static final String HomePageEcardAreaEvent = "HomePageEcardArea";
    // 校园卡充值
    public static final String SchoolEcardRechargeEvent = "SchoolEcardChongZhi";
    // 同学圈，切换
    public static final String BbsFeedSwitchEvent = "BbsFeedSwitch";
    // 消息界面，聊天tab页内的点击
    public static final String MessageChatTabPageEvent = "MessageChatTabPage";
    // 消息界面-学校通知-点击
    public static final String MessageNoticeTabPageEvent = "MessageNoticeTabPage";
    // 消息界面，tab切换
    public static final String MessageTabSwitchEvent = "MessageTabSwitch";
    // 我的 界面，设置页面
    public static final String MySettingPageEvent = "MySettingPage";
    // 第三方登录
    public static final String ThirdLoginEvent = "ThirdLogin";
    // 注册
    public static final String RegistEvent = "Regist";
    // 启动页BANNER
    public static final String BannerEvent = "Banner";
    // 闪屏页
    public static final String SplashEvent = "Splash";
    // 引导页
    public static final String SplashGuideEvent = "SplashGuide";
    // 同学圈-发帖页，话题按钮
    public static final String BbsTopicEvent = "BBsTopic";
    // 同学圈-发帖页，生成卡片按钮
    public static final String ShareCardEvent = "ShareCard";
    // 好友界面，添加好友
    public static final String FriendAddEvent = "FriendAdd";

    // 充值成功页面
    public static final String EcardChargeSuccessEvent = "EcardChargeSuccess";
    // 校园卡多卡选择
    public static final String EcardChooseEvent = "EcardChoose";

    /**
     * 点击好友界面-添加好友按钮 统计
     */
    public static void logFriendAddClick(Context context) {
        // A bare event with no attribute map, so only the number of clicks is recorded.
        MobclickAgent.onEvent(context, FriendAddEvent);
        LogUtil2.log(TAG, "点击了 - 好友界面添加好友按钮");
    }

    /**
     * 点击启动页-BANNER 统计
     */
    public static void logBannerClick(Context context, String scheme) {
        // The scheme becomes the attribute value, so banner clicks can be split by target.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("scheme", scheme);
        MobclickAgent.onEvent(context, BannerEvent, map);
        // Only the raw scheme is written to the log, with no descriptive prefix.
        LogUtil2.log(TAG, scheme);

    }

    /**
     * 点击-校园卡充值 统计
     *
     * @param chongzhiway   充值方式
     * @param chongzhimoney 充值金额
     */
    public static void logSchoolEcardRecharge(Context context, String chongzhiway, int chongzhimoney) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("chongzhiway", chongzhiway);
        // The amount is sent twice: once here as a string attribute (50 becomes "50"), and once as
        // the numeric value passed to onEventValue.
        map.put("chongzhimoneysum", "" + chongzhimoney);
        // onEventValue attaches the int amount as a calculated value, unlike the plain onEvent
        // calls elsewhere.
        MobclickAgent.onEventValue(context, SchoolEcardRechargeEvent, map, chongzhimoney);
        LogUtil2.log(TAG, "UM TongJi 正在统计充值，充值方式：" + chongzhiway + ",充值金额：" + chongzhimoney);
    }

    /**
     * A value of true means this chat type has not been reported yet. logChat sets it to false
     * after the first report, and no shown code sets it back.
     */
    private static boolean singleChatLogged = true;
    private static boolean groupChatLogged = true;

    /**
     * 单聊或群聊消息 统计，每种只计数一次 UM统计
     *
     * @param isGroup 是否是 群聊统计
     */
    public static void logChat(Context context, boolean isGroup) {
        // The map is built on every call, even when neither branch runs and it is discarded.
        HashMap<String, String> map = new HashMap<String, String>();
        // Example: the first logChat(ctx, true) sends "群聊" and clears groupChatLogged. A second
        // group call matches neither branch and does nothing. A later logChat(ctx, false) still
        // sends "单聊" once, because each type has its own flag.
        if (isGroup && groupChatLogged) {
            map.put("chattype", "群聊");
            MobclickAgent.onEvent(context, ChatEvent, map);
            // The flag is cleared only after the event is sent, so only the first call of this
            // type reaches Umeng.
            groupChatLogged = false;
            LogUtil2.log(TAG, "发生了一次群聊");
        } else if (!isGroup && singleChatLogged) {
            map.put("chattype", "单聊");
            MobclickAgent.onEvent(context, ChatEvent, map);
            singleChatLogged = false;
            LogUtil2.log(TAG, "发生了一次单聊");
        }
    }


    /**
     * 点击分享到第三方平台 UM统计
     *
     * @param toTarget 分享到的平台
     */
    public static void logShare(Context context, String toTarget) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The platform name is the only attribute, so shares can be counted per target.
        map.put("shareTargetPlatform", toTarget);
        MobclickAgent.onEvent(context, ShareEvent, map);
        LogUtil2.log(TAG, "UM TongJi 分享到：" + toTarget);
    }

    /**
     * 点击签到 UM统计
     */
    public static void logQianDao(Context context) {
        MobclickAgent.onEvent(context, QianDaoEvent);
        LogUtil2.log(TAG, "发生了一次-签到");
    }

    /**
     * 点击首页九宫格 UM统计
     */
    public static void logHomePageBaGongGeClick(Context context, String functionName) {
        // The map uses the key "functionName", which the bottom-bar and e-card methods also use;
        // each event keeps its own attributes.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("functionName", functionName);
        MobclickAgent.onEvent(context, HomePageBaGongGeClickEvent, map);
        LogUtil2.log(TAG, "UM TongJi 点击了一次九宫格：" + functionName);
    }

    /**
     * 点击首页底部bar UM统计
     *
     * @param functionName 具体点击bar
     */
    public static void logHomePageBarClick(Context context, String functionName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("functionName", functionName);
        MobclickAgent.onEvent(context, HomePagBarClickEvent, map);
        LogUtil2.log(TAG, "UM TongJi 点击了底栏Bar：" + functionName);
    }

    /**
     * 启动新的页面-开始统计时长
     *
     * @param clazz 将要打开的页面类
     */
    public static void logFragmentStart(Class<?> clazz) {
        // The page name is the simple class name, so two classes with the same simple name in
        // different packages are timed as one page. Unlike logActivityStart, no onResume is called
        // here.
        MobclickAgent.onPageStart(clazz.getSimpleName());
        // The Class argument must be non-null, since getSimpleName is called on it.
        LogUtil2.log(TAG, "UM TongJi 开始对Fragment计时：" + clazz.getSimpleName());
    }

    /**
     * 启动新的页面-开始统计时长
     */
    public static void logActivityStart(Context context) {
        // The page name comes from the runtime class of the context passed in. Passing an
        // Application context would name the application class, not the screen.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
        // onResume is called after onPageStart. logActivityEnd reverses this with onPageEnd and
        // then onPause.
        MobclickAgent.onResume(context);
        LogUtil2.log(TAG, "UM TongJi 开始对Activity计时：" + context.getClass().getSimpleName());
    }


    /**
     * 启动新的页面-结束统计 UM统计
     *
     * @param clazz 将要打开的页面类
     */
    public static void logFragmentEnd(Class<?> clazz) {
        // The caller must pass the same Class it gave logFragmentStart, or the end name will not
        // match the page that was started.
        MobclickAgent.onPageEnd(clazz.getSimpleName());
        LogUtil2.log(TAG, "    UM TongJi 结束对Fragment计时：" + clazz.getSimpleName());
    }

    /**
     * logActivity结束统计
     */
    public static void logActivityEnd(Context context) {
        // onPageEnd runs before onPause, mirroring the start order. The context must be the same
        // activity passed to logActivityStart.
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
        MobclickAgent.onPause(context);
        LogUtil2.log(TAG, "    UM TongJi 结束对Activity计时：" + context.getClass().getSimpleName());
    }

    /**
     * 首页一卡通区域 UM统计
     */

    public static void logHomePageEcardAreaClick(Context context,String clickBtnName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The attribute key is the lowercase "clickbtnname". Renaming it would split the reported
        // attribute from earlier data.
        map.put("clickbtnname", clickBtnName);
        MobclickAgent.onEvent(context, HomePageEcardAreaEvent, map);
        LogUtil2.log(TAG, "UM TongJi 点击了首页一卡通区域：" + clickBtnName);
    }

    /**
     * 同学圈bbs切换事件   UM统计
     */
    public static void logBbsFeedSwitch(Context context,String feedName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The key "FeedName" is capitalised, unlike the keys used in the other methods.
        map.put("FeedName", feedName);
        MobclickAgent.onEvent(context, BbsFeedSwitchEvent, map);
        LogUtil2.log(TAG, "UM TongJi 同学圈bbs切换事件："+feedName);
    }

    /**
     *  进入闪屏页   UM统计
     */
    public static void logSplash(Context context) {
        // Entering the splash page is logged as a bare count, like the guide page below.
        MobclickAgent.onEvent(context, SplashEvent);
        LogUtil2.log(TAG, "进入闪屏页");
    }

    /**
     * 进入引导页   UM统计
     */
    public static void logSplashGuide(Context context) {
        MobclickAgent.onEvent(context, SplashGuideEvent);
        LogUtil2.log(TAG, "进入引导页");
    }

    /**
     * 消息界面，聊天tab页内的点击  UM统计
     */
    public static void logMessageChatTabClick(Context context,String btnName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Message-tab clicks, notice-tab clicks, tab switches and settings clicks all use the key
        // "BtnName" but send different event names.
        map.put("BtnName", btnName);
        MobclickAgent.onEvent(context, MessageChatTabPageEvent, map);
        LogUtil2.log(TAG, "UM TongJi 消息界面，聊天tab页内的点击："+btnName);
    }

    /**
     * 消息界面，通知tab页内的点击  UM统计
     */
    public static void logMessageNoticeTabClick(Context context,String btnName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the event constant distinguishes this report from logMessageChatTabClick; the key
        // and log format are the same.
        map.put("BtnName", btnName);
        MobclickAgent.onEvent(context, MessageNoticeTabPageEvent, map);
        LogUtil2.log(TAG, "UM TongJi 消息界面，通知tab页内的点击："+btnName);
    }

    /**
     * 消息界面，tab切换 UM统计
     */
    public static void logMessageTabSwitch(Context context,String btnName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Tab switches are reported under their own event, separate from clicks inside each tab.
        map.put("BtnName", btnName);
        MobclickAgent.onEvent(context, MessageTabSwitchEvent, map);
        LogUtil2.log(TAG, "UM TongJi 消息界面，tab切换："+btnName);
    }

    /**
     * 我的 界面，设置页面 UM统计
     */
    public static void logMySettingPageClick(Context context,String btnName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Settings-page clicks are grouped by button name under MySettingPageEvent.
        map.put("BtnName", btnName);
        MobclickAgent.onEvent(context, MySettingPageEvent, map);
        LogUtil2.log(TAG, "UM TongJi 我的 界面，设置页面："+btnName);
    }

    /**
     * 充值成功页面的充值事件 UM统计
     */
    public static void logEcardChargeSuccess(Context context,String functionName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The charge-success event records which function was clicked, not the amount; amounts go
        // through logSchoolEcardRecharge.
        map.put("functionName", functionName);
        MobclickAgent.onEvent(context, EcardChargeSuccessEvent, map);
        LogUtil2.log(TAG, "UM TongJi 点击了充值成功页面---："+functionName);
    }

    /**
     * 校园卡多卡选择 UM统计
     */
    public static void logEcardChoose(Context context,String functionName) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The chosen card option is sent as "functionName" under EcardChooseEvent.
        map.put("functionName", functionName);
        MobclickAgent.onEvent(context, EcardChooseEvent, map);
        LogUtil2.log(TAG, "UM TongJi 点击了校园卡多卡选择---："+functionName);
    }


    /**
     * 同学圈-发帖页，话题按钮 UM统计
     */
    public static void logBbsTopicClick(Context context) {
        // A bare event; the topic itself is not recorded.
        MobclickAgent.onEvent(context, BbsTopicEvent);
        LogUtil2.log(TAG, "点击了 - 发帖页话题按钮");
    }


    /**
     * 同学圈-发帖页，生成卡片按钮 UM统计
     */
    public static void logShareCardClick(Context context) {
        // A bare event with no card details attached.
        MobclickAgent.onEvent(context, ShareCardEvent);
        LogUtil2.log(TAG, "点击了 - 生成卡片分享按钮");
    }

    /**
     * 注册 统计
     */
    public static void logRegist(Context context) {
        // Only the fact that registration was tapped is counted, not its outcome.
        MobclickAgent.onEvent(context, RegistEvent);
        LogUtil2.log(TAG, "点击了 - 注册");
    }

    /**
     * 第三方登录 统计
     */
    public static void logThirdLogin(Context context, String thirdLoginType) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The login type, under the key "thirdLogin", is the only detail sent.
        map.put("thirdLogin", thirdLoginType);
        MobclickAgent.onEvent(context, ThirdLoginEvent, map);
        // The log line is just the login type, with no prefix.
        LogUtil2.log(TAG, thirdLoginType);
    }


    /**
     * TAG is declared last but initialised from a literal, so it is a compile-time constant and
     * every method above can read it.
     */
    private static final String TAG = "BehaviorAnalysisUtil";
}
