package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ChoiceInterestItem implements Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
