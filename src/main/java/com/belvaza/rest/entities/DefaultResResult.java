/*
 * Serialisable reply holder with only a code, a message and a result flag. ShareCountRequest's
 * callback asks for it when only the outcome of a call matters.
 */
package com.belvaza.rest.entities;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class DefaultResResult implements Serializable {

	private int code_;
	private String message_;
	private boolean result_;

	public int getCode_() {
		return code_;
	}

	public void setCode_(int code_) {
		this.code_ = code_;
	}

	public String getMessage_() {
		return message_;
	}

	public void setMessage_(String message_) {
		this.message_ = message_;
	}

	public boolean isResult_() {
		return result_;
	}

	public void setResult_(boolean result_) {
		this.result_ = result_;
	}

}
