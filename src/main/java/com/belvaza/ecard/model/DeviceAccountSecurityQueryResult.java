/*
 * Security query result with a mobile number and a status. Status is 0 when the reply leaves it
 * out, and mobile is null then.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class DeviceAccountSecurityQueryResult implements Serializable {

	private String mobile;
	private int status;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
