/*
 * Serializable bean for one school, with a customerId and a name; SchoolListData uses it in its
 * add and update lists.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SchoolInfo implements Serializable {

	private String customerId;
	private String name;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
