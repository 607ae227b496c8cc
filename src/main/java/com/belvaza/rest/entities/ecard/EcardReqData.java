/*
 * Generic request bean wrapping a caller-chosen code and a JSON body for the service ECARD;
 * getDataValue sends userappcfg_id, code and body side by side, with body nested as an object.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class EcardReqData extends BaseLoginServiceRequest {

	private long userappcfg_id;
	private String code;
	private JSONObject body;

	/**
	 * The constructor takes only code and body; userappcfg_id stays 0 unless setUserappcfg_id is
	 * called before the payload is built.
	 */
	public EcardReqData(String code, JSONObject body) {
		super();
		this.code = code;
		this.body = body;
	}

	public long getUserappcfg_id() {
		return userappcfg_id;
	}

	public void setUserappcfg_id(long userappcfg_id) {
		this.userappcfg_id = userappcfg_id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public JSONObject getBody() {
		return body;
	}

	public void setBody(JSONObject body) {
		this.body = body;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("userappcfg_id", userappcfg_id);
		jo.put("code", code);
		jo.put("body", body);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ECARD";
	}
}
