package com.belvaza.scheme.support;

/**
 * page=interestCircleDetail：data 为兴趣圈 id（InterestHomeActivity 的 "interest_id"）
 */
public class InterestCircleDetailDataTransfer extends LongIdDataTransfer {

	@Override
	protected String getExtraKey() {
		return "interest_id";
	}
}
