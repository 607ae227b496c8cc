package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

import java.util.List;

/**
 * 某个用户加入的兴趣圈列表：data 中的 "rows" 数组
 */
public class InterestOthersListResponseData extends AbstractResponseData<List<InterestInfo>> {

	@Override
	protected List<InterestInfo> translateToObject(String busin) {
		return JSONObject.parseObject(busin).getJSONArray("rows").toJavaList(InterestInfo.class);
	}
}
