/*
 * handle adds nothing to the parameter map and returns true for any dataValue, so every link is
 * accepted.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=bindEcard：打开绑定校园卡，不用参数
 */
public class BindEcardDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
