package com.belvaza.scheme.support;

/**
 * page=personalHome：data 为用户 id（HomePageActivity 的 "user_id"）
 */
public class PersonalHomeDataTransfer extends LongIdDataTransfer {

	@Override
	protected String getExtraKey() {
		return "user_id";
	}
}
