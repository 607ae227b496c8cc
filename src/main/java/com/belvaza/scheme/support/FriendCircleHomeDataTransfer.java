/*
 * Returns tab index 1 from getTabIndex and inherits everything else from the parent class.
 */
package com.belvaza.scheme.support;

/**
 * page=friendCircleHome：首页的同学圈标签
 */
public class FriendCircleHomeDataTransfer extends IndexTabDataTransfer {

	@Override
	protected int getTabIndex() {
		return 1; // IndexActivity.TAB_BBS
	}
}
