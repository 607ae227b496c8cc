/*
 * A lazily created singleton whose clear() drops the stored session through
 * ApplicationPreference.logout and marks the keys as not exchanged.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;

/**
 * 
 * @description 当前登录的业务会话：退出时清空（保留登录名，清掉session和token）
 */
public class BusinessSession {
	private static BusinessSession instance;

	public static BusinessSession getInstance() {
		if (instance == null) {
			instance = new BusinessSession();
		}
		return instance;
	}

	/**
	 * 清空会话
	 */
	public void clear() {
		ApplicationPreference preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
		// Unlike AccountStateHelper.clearState, this leaves the login status unchanged.
		preference.logout();
		// 会话已丢弃，下次请求重新交换秘钥
		preference.setChangeKeyStatus(false);
	}
}
