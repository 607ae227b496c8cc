/*
 * Bean that PublishBbsResponseData fills: a message string and a boolean result, both named with a
 * trailing underscore that their bean property names keep.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class PublishBbsResult implements Serializable {

	private String message_;
	private boolean result_;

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
