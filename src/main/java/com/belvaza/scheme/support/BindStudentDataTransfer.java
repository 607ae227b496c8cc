/*
 * handle leaves the parameter map untouched and returns true whatever dataValue holds, accepting
 * every link.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=bindStudent：打开绑定学生信息，不用参数
 */
public class BindStudentDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
