/*
 * Bean for one third-party payment option: an icon, an id, a name and a type, all as strings.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ThirdPayWay implements Serializable {

	private String gateway_icon;
	/**
	 * gateway_id and gateway_type have the same names and String types as the fields of
	 * ThirdChargeReqData, so they can be passed over without conversion.
	 */
	private String gateway_id;
	private String gateway_name;
	private String gateway_type;

	public String getGateway_icon() {
		return gateway_icon;
	}

	public void setGateway_icon(String gateway_icon) {
		this.gateway_icon = gateway_icon;
	}

	public String getGateway_id() {
		return gateway_id;
	}

	public void setGateway_id(String gateway_id) {
		this.gateway_id = gateway_id;
	}

	public String getGateway_name() {
		return gateway_name;
	}

	public void setGateway_name(String gateway_name) {
		this.gateway_name = gateway_name;
	}

	public String getGateway_type() {
		return gateway_type;
	}

	public void setGateway_type(String gateway_type) {
		this.gateway_type = gateway_type;
	}

}
