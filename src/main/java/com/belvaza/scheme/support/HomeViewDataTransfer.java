/*
 * Opens the home tab of the index screen for page homeView.
 */
package com.belvaza.scheme.support;

/**
 * page=homeView：首页的首页标签
 */
public class HomeViewDataTransfer extends IndexTabDataTransfer {

	@Override
	protected int getTabIndex() {
		return 0; // IndexActivity.TAB_HOME
	}
}
