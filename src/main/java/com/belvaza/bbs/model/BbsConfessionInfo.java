/*
 * Holds one confession entry: its id, its text and its time, with the time kept as a String and
 * not parsed here.
 */
package com.belvaza.bbs.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsConfessionInfo implements Serializable {

	private long id;
	private String content;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
