/*
 * Holds one card notice as parsed from JSON: a title, its content and a time value, with no logic.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class EcardNoticeInfoResult implements Serializable {

	private String content;
	/**
	 * A boxed Long, so it stays null when absent and needs a check before use as a number.
	 */
	private Long time;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
