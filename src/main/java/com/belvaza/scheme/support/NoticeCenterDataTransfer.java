/*
 * Opens the message tab of the index screen for page noticeCenter.
 */
package com.belvaza.scheme.support;

/**
 * page=noticeCenter：首页的消息标签
 */
public class NoticeCenterDataTransfer extends IndexTabDataTransfer {

	@Override
	protected int getTabIndex() {
		return 3; // IndexActivity.TAB_MESSAGE
	}
}
