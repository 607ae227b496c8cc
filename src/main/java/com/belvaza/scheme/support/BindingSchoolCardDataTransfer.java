/*
 * Returns tab index 3 from getTabIndex, and handle adds the arg_msg_bindStudent flag before
 * delegating to the parent.
 */
package com.belvaza.scheme.support;

import java.util.HashMap;

/**
 * page=bindingSchoolCard：首页的消息标签，并按用户资料打开绑卡或学生认证（IndexActivity 的
 * "arg_msg_bindStudent"）。
 */
public class BindingSchoolCardDataTransfer extends IndexTabDataTransfer {

	@Override
	protected int getTabIndex() {
		return 3; // IndexActivity.TAB_MESSAGE
	}

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		// The flag is put before delegating, so it is already in the map when the parent's
		// handling runs. The returned result is the parent's.
		data.put("arg_msg_bindStudent", true);
		return super.handle(data, dataValue);
	}
}
