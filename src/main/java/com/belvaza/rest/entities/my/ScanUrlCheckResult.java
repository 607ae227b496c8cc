/*
 * Holds the check's state code. It is an int, so a reply without state parses as 0.
 */
package com.belvaza.rest.entities.my;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ScanUrlCheckResult implements Serializable {

	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
