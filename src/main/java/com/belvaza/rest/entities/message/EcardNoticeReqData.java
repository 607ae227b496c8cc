/*
 * Builds the paged card notice request: service code ECARD_NOTICE, with lastId, pageSize and type
 * in the data object.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class EcardNoticeReqData extends BaseLoginServiceRequest {

	private long lastId;
	private int pageSize;
	private int type;

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected JSONObject getDataValue() {
		// All three are primitives, so any left unset go out as 0. The values are read when this
		// runs, so set them before the request is built.
		JSONObject jo = new JSONObject();
		jo.put("lastId", lastId);
		jo.put("pageSize", pageSize);
		jo.put("type", type);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ECARD_NOTICE";
	}
}
