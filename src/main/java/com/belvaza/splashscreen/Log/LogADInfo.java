/*
 * Plain holder for one advert request record, with a getter and a setter for each field. Nothing
 * here checks or converts values, so the code that writes or reads a row decides their format.
 */
package com.belvaza.splashscreen.Log;

/**
 * 一条广告请求记录，对应 AdLogDatabase 表 log_ad_db 的一行。
 */
public class LogADInfo {

	/**
	 * Kept next to type with no link between the two enforced here.
	 */
	private String adType;
	private String type;
	// 科大讯飞广告ID
	private String iflyId;
	// 请求时间
	private long date;
	// 请求结果
	private String result;
	// 广告内容
	private String adContent;

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIflyId() {
		return iflyId;
	}

	public void setIflyId(String iflyId) {
		this.iflyId = iflyId;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAdContent() {
		return adContent;
	}

	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}
}
