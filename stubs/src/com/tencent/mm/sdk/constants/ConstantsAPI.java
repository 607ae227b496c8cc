// Stand-in for the legacy WeChat SDK constants (com.tencent.mm.sdk, not served): the command types this app reads.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	/** 微信支付的结果 */
	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
