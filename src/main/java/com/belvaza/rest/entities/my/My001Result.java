/*
 * Holds a single user value as a raw string that this class does not parse further.
 */
package com.belvaza.rest.entities.my;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class My001Result implements Serializable {

	private String user;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
