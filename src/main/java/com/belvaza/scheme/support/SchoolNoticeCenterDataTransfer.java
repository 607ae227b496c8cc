/*
 * Accepts every link for page schoolNoticeCenter without adding any extra, so the target opens
 * with an unchanged data map.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=schoolNoticeCenter：打开学校通知，不用参数
 */
public class SchoolNoticeCenterDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
