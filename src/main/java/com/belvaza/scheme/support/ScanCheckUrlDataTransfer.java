/*
 * Passes a scanned link to the scan screen under "url" for checking. Only null or empty data is
 * rejected.
 */
package com.belvaza.scheme.support;

import android.text.TextUtils;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=scanCheckUrl：data 是别处扫到的链接，交扫一扫界面（extra "url"）校验后打开。
 */
public class ScanCheckUrlDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		// TextUtils.isEmpty is true for both null and "", so neither reaches the target.
		if (TextUtils.isEmpty(dataValue)) {
			return false;
		}
		data.put("url", dataValue);
		return true;
	}
}
