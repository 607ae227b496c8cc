/*
 * Bean for a third-party order, with gateway id and type, order number and ver all as strings, and
 * a toString that turns it into JSON.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ThirdWayOrderInfo implements Serializable {

	private String gateway_id;
	private String gateway_type;
	private String order_no;
	private String ver;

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

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/** The order as the pay SDKs take it: this bean's JSON. */
	@Override
	public String toString() {
		// fastjson builds this text from the getters, so renaming a getter renames its key, and
		// with default settings null fields are left out.
		return com.alibaba.fastjson.JSON.toJSONString(this);
	}

}
