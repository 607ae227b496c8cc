package com.belvaza.follow.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

import java.util.List;

/**
 * The data of a fans or follows list reply: a "rows" array of users.
 */
public class FollowListResponseData extends AbstractResponseData<List<FollowUserInfo>> {

	@Override
	protected List<FollowUserInfo> translateToObject(String busin) {
		return JSONObject.parseObject(busin).getJSONArray("rows").toJavaList(FollowUserInfo.class);
	}
}
