/*
 * Face comparison result read from a reply. same is false when the field is missing, because that
 * is the boolean default.
 */
package com.belvaza.ecard.facerecognition.model;

import java.io.Serializable;

/**
 * 人脸比对结果：same 为 true 表示是同一人。
 */
public class FaceLivebessRes implements Serializable {

	private boolean same;

	public boolean isSame() {
		return same;
	}

	public void setSame(boolean same) {
		this.same = same;
	}
}
