/*
 * One page of shielded users. rows may be null, a case UserListCallback handles.
 */
package com.belvaza.ui.activity.mysetting.secret.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class GetShieldUserResult implements Serializable {

	private List<ShieldUser> rows;

	public List<ShieldUser> getRows() {
		return rows;
	}

	public void setRows(List<ShieldUser> rows) {
		this.rows = rows;
	}
}
