/*
 * Only code_ is read from the reply; it is 0 when the field is missing.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class DeleteOtherCardInfoResult implements Serializable {

	private int code_;

	public int getCode_() {
		return code_;
	}

	public void setCode_(int code_) {
		this.code_ = code_;
	}

}
