/*
 * Request bean for THIRD_GET_WAYS carrying idType, type, userappcfg_id and ver, the same four keys
 * ThirdChargeReqData sends alongside its gateway and opfare fields.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class ThirdGetWaysReqData extends BaseLoginServiceRequest {

	private int idType;
	private String type;
	private long userappcfg_id;
	private int ver;

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getUserappcfg_id() {
		return userappcfg_id;
	}

	public void setUserappcfg_id(long userappcfg_id) {
		this.userappcfg_id = userappcfg_id;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// All four keys are always put; idType, userappcfg_id and ver go out as 0 and type as null
		// when their setters were never called.
		jo.put("idType", idType);
		jo.put("type", type);
		jo.put("userappcfg_id", userappcfg_id);
		jo.put("ver", ver);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "THIRD_GET_WAYS";
	}
}
