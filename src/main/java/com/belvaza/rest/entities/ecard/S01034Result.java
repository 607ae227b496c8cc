/*
 * Wrapper whose data list holds BankPayWay items; it is null, not empty, when the key is absent.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class S01034Result implements Serializable {

	private List<BankPayWay> data;

	public List<BankPayWay> getData() {
		return data;
	}

	public void setData(List<BankPayWay> data) {
		this.data = data;
	}

}
