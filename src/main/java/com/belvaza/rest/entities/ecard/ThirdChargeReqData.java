/*
 * Request bean for the service THIRD_CHARGE: setters fill seven fields and getDataValue puts each
 * into the payload under its own name, underscores included.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class ThirdChargeReqData extends BaseLoginServiceRequest {

	/**
	 * gateway_id and gateway_type share names and String types with fields of ThirdPayWay and
	 * ThirdWayOrderInfo, so a chosen ThirdPayWay's values can be copied straight across.
	 */
	private String gateway_id;
	private String gateway_type;
	private int idType;
	/**
	 * opfare is a String and is sent exactly as given, with no format or range check here.
	 */
	private String opfare;
	private String type;
	private long userappcfg_id;
	private int ver;

	public String getGateway_id() {
		return gateway_id;
	}

	public void setGateway_id(String gateway_id) {
		this.gateway_id = gateway_id;
	}

	public String getGateway_type() {
		return gateway_type;
	}

	public void setGateway_type(String gateway_type) {
		this.gateway_type = gateway_type;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getOpfare() {
		return opfare;
	}

	public void setOpfare(String opfare) {
		this.opfare = opfare;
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
		jo.put("gateway_id", gateway_id);
		jo.put("gateway_type", gateway_type);
		// The int and long fields idType, userappcfg_id and ver go out as 0 when never set.
		jo.put("idType", idType);
		jo.put("opfare", opfare);
		jo.put("type", type);
		jo.put("userappcfg_id", userappcfg_id);
		jo.put("ver", ver);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "THIRD_CHARGE";
	}
}
