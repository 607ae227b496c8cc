package com.belvaza.notice.modle;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 获取消息页三类通知（应用、学校、一卡通）各自最新的一条。
 */
public class LatestNoticesReqData extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "LATEST_NOTICES";
	}
}
