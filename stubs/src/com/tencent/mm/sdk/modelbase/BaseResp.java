// Stand-in for the legacy WeChat SDK response base (com.tencent.mm.sdk, not served): a command type, an error code and text, kept in a Bundle.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * 微信返回给本应用的结果：errCode 0 为成功。
 */
public class BaseResp {

	private static final String KEY_TYPE = "wxapi_command_type";
	private static final String KEY_ERR_CODE = "wxapi_errcode";
	private static final String KEY_ERR_STR = "wxapi_errstr";

	public int errCode;
	public String errStr;
	private int type;

	public int getType() {
		return type;
	}

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_TYPE, type);
		bundle.putInt(KEY_ERR_CODE, errCode);
		bundle.putString(KEY_ERR_STR, errStr);
	}

	public void fromBundle(Bundle bundle) {
		type = bundle.getInt(KEY_TYPE);
		errCode = bundle.getInt(KEY_ERR_CODE);
		errStr = bundle.getString(KEY_ERR_STR);
	}

	/** 结果是否在这个Bundle里 */
	public static boolean isIn(Bundle bundle) {
		return bundle != null && bundle.containsKey(KEY_TYPE);
	}
}
