/*
 * Serializable holder for the version-check reply, filled by name from the JSON. Most fields stay
 * strings, and getFileName derives a file name from the download address.
 */
package com.belvaza.rest.entities.update;

import android.text.TextUtils;

import java.io.Serializable;

public class UpdaterResult implements Serializable {

	/**
	 * Fixed so that serialized copies stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = 7698255642966268743L;
	
	private String appVersionCode;		// 版本号
	private String appVersionName;		// 版本名称
	private String downUrl;
	private String update;
	private String updateDesc;
	private long fileSize;
	/**
	 * mustUpdate and update are plain strings, so callers compare text rather than booleans.
	 */
	private String mustUpdate;
	
	public String getAppVersionCode() {
		return appVersionCode;
	}
	public String getAppVersionName() {
		return appVersionName;
	}
	public String getDownUrl() {
		return downUrl;
	}
	
	/**
	 * Keeps the text after the last slash. For "a/b/app.apk", lastIndexOf gives 3, so the result
	 * is "app.apk". With no slash the index is -1 and the whole string comes back. A trailing
	 * slash gives "", and null or empty input also returns "".
	 */
	public String getFileName(){
		return TextUtils.isEmpty(downUrl) ? "" : downUrl.substring(downUrl.lastIndexOf("/") + 1);
	}
	
	public long getFileSize() {
		return fileSize;
	}
	public String getMustUpdate() {
		return mustUpdate;
	}
	public String getUpdate() {
		return update;
	}
	public String getUpdateDesc() {
		return updateDesc;
	}
	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}
	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}

}
