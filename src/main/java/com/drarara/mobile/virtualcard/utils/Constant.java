/*
 * Shared server addresses and fixed prompt texts for the virtual card SDK. The page URLs are
 * concatenated once, when the class is initialised. Reassigning VirtualCardH5Server or PushServer
 * later therefore leaves VirtualCardHelper, URL_XIEYI, URL_PAY_RESULT, URL_BANKCARDLIST and
 * URL_PUSH_RESULT pointing at the old hosts.
 */
package com.drarara.mobile.virtualcard.utils;

/**
 * VirtualCardHelper contains a %1$s placeholder, which String.format must fill with a token before
 * the URL is opened.
 */
public class Constant {
    public static boolean flag_secure = true;
    /**
     * 虚拟卡h5服务器
     */
    public static String VirtualCardH5Server = "https://qrcode.campuspay.example";
    public static String BelvaZaServer = "https://server.campuspay.example";
    /**
     * push message服务器
     */
    public static String PushServer = "https://vcmessage.campuspay.example";
    /**
     * websocket地址
     */
    public static String WebSocketServer = "wss://ecardpay.campuspay.example/unionpay/websocket";
    /**
     * 虚拟卡帮助
     */
    public static String VirtualCardHelper = VirtualCardH5Server + "/vitualcardh5/h5/src/helper.html?token=%1$s";
    /**
     * 用户协议
     */
    public static String URL_XIEYI = VirtualCardH5Server + "/vitualcardh5/h5/src/httpserver.html";
    /**
     * 支付结果
     */
    public static String URL_PAY_RESULT = VirtualCardH5Server + "/vitualcardh5/h5/src/pay-result.html";
    /**
     * 银行卡列表
     */
    public static String URL_BANKCARDLIST = VirtualCardH5Server + "/vitualcardh5/h5/src/bankcardlist.html";
    /**
     * 推送结果
     */
    public static String URL_PUSH_RESULT = PushServer + "/api/v1/result.action";
    /**
     * 二维码无法更新提示
     */
    public static final String RESULT_ERROR_SHOWQR = "无法更新二维码，请稍后重试";
    /**
     * 无法连接学校网络提示
     */
    public static final String RESULT_ERROR_STSTEM = "无法连接到学校网络，请稍后重试";
    /**
     * 手机网络不可用提示
     */
    public static final String RESULT_ERROR_NET = "手机网络不可用，请检查设置";
    /**
     * 处理中提示
     */
    public static final String loading = "处理中请稍后...";
    public static final String Updateing = "信息同步中...";
}
