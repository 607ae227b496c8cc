// Stand-in for the Drarara pay SDK's WeChat pay method (net.drarara.pay.paymethod, not served): only the local-broadcast names its result travels under.
package net.drarara.pay.paymethod;

/**
 * 微信支付：结果以本地广播 ReceiverActionName 发出，extra ReceiverExtraName 为微信的 errCode（文字）。
 */
public class WXPay {

	public static final String ReceiverActionName = "new.drarara.action.wxpay.broadcast";

	public static final String ReceiverExtraName = "new.drarara.action.wxpay.broadcast.Extra.errCode";
}
