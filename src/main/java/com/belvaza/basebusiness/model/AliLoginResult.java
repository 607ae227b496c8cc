/*
 * Serializable holder for a single sign string, null until set.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class AliLoginResult implements Serializable {

	private String sign;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
