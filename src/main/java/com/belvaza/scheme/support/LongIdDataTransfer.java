/*
 * Base class for links whose data is a numeric id. handle parses dataValue as a long and stores it
 * under the subclass's key.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * data 是目标页面的数字 id：转成 long 放到目标页面的参数名下；不是数字的链接不支持。
 */
abstract class LongIdDataTransfer extends AbsSchemeDataTransfer {

	protected abstract String getExtraKey();

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		try {
			data.put(getExtraKey(), Long.parseLong(dataValue));
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
