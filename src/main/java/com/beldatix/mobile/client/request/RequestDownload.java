/*
 * Immutable download request holding a request code and the URL to fetch.
 */
package com.beldatix.mobile.client.request;

/**
 * 文件下载请求：请求编码和下载地址
 */
public class RequestDownload {

	private final String requestCode; // 请求编码
	private final String downloadUrl; // 下载地址

	public RequestDownload(String requestCode, String downloadUrl) {
		this.requestCode = requestCode;
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

}
