/*
 * Returns tab index 2 from getTabIndex and leaves the rest of the handling to the parent class.
 */
package com.belvaza.scheme.support;

/**
 * page=ActivityView：首页的第三个（网页）标签
 */
public class ActivityViewDataTransfer extends IndexTabDataTransfer {

	@Override
	protected int getTabIndex() {
		return 2; // IndexActivity.TAB_JOB
	}
}
