/*
 * handle ignores both arguments and always returns true, so every link for this page is accepted
 * unchanged.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=appNoticeCenter：打开应用通知，不用参数
 */
public class AppNoticeCenterDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
