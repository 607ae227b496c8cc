package com.belvaza.scheme.support;

/**
 * page=interestCircleAudit：data 为兴趣圈 id（InterestApplyListActivity 的 "circleId"）
 */
public class InterestCircleAuditDataTransfer extends LongIdDataTransfer {

	@Override
	protected String getExtraKey() {
		return "circleId";
	}
}
