package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class UpdateHeaderImageResult implements Serializable {

	private String headImage;

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

}
