/*
 * Accepts every link for page settingpage without adding any extra, so the settings screen opens
 * with an unchanged data map.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=settingpage：打开设置，不用参数
 */
public class SettingpageDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
