/*
 * Adds the flag true under BUNDLE_KEY_BIND_MOBILE to the shared parameter map and accepts every
 * link, ignoring dataValue.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=bindMobile：以绑定手机号的方式打开输入手机号界面（"BUNDLE_KEY_BIND_MOBILE"）。
 */
public class BindMobileDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		data.put("BUNDLE_KEY_BIND_MOBILE", true);
		return true;
	}
}
