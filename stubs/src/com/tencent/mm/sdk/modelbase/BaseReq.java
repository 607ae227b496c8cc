// Stand-in for the legacy WeChat SDK request base (com.tencent.mm.sdk, not served).
package com.tencent.mm.sdk.modelbase;

/**
 * 微信发给本应用的请求。
 */
public class BaseReq {

	public String transaction;
}
