/*
 * handle returns true for any input and adds no parameters, so every link for this page is
 * accepted.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=ecardNoticeCenter：打开校园卡通知，不用参数
 */
public class EcardNoticeCenterDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
