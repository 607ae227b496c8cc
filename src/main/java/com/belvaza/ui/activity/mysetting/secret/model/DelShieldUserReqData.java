/*
 * Request that removes users from the shield list. It sends the id list under DEL_SHIELD_USER.
 */
package com.belvaza.ui.activity.mysetting.secret.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;
import java.util.List;

public class DelShieldUserReqData extends BaseLoginServiceRequest {

	private List<Long> ids;

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The list is put as given; an unset list goes in as null.
		jo.put("ids", ids);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DEL_SHIELD_USER";
	}
}
