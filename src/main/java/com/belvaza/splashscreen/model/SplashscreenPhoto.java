package com.belvaza.splashscreen.model;

/**
 * One splash photo from the server: its type (0 operation, 1 default, 2 custom, 3 and 4 advert)
 * and the time span, in milliseconds, in which it may be shown.
 */
public class SplashscreenPhoto {
	private String id;
	private int type;
	private long startStamp;
	private long endStamp;
	/** 启动图图片地址 */
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getStartStamp() {
		return startStamp;
	}

	public void setStartStamp(long startStamp) {
		this.startStamp = startStamp;
	}

	public long getEndStamp() {
		return endStamp;
	}

	public void setEndStamp(long endStamp) {
		this.endStamp = endStamp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
