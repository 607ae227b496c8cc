/*
 * Base class for links that open one tab of the index screen. The subclass supplies only the tab
 * index, and handle stores it for the target screen.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * 打开首页（IndexActivity）的某个标签页："arg_tab_index"。路由按类名找界面，这里也不引用界面类。
 */
abstract class IndexTabDataTransfer extends AbsSchemeDataTransfer {

	protected abstract int getTabIndex();

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		// dataValue is ignored, so any link to these pages is accepted and always returns true.
		data.put("arg_tab_index", getTabIndex());
		return true;
	}
}
