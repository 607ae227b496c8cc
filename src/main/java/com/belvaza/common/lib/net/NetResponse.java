/*
 * Body bytes and header map of one response, stored as given; DownloadTask builds the map with
 * case-insensitive keys.
 */
package com.belvaza.common.lib.net;

import java.util.Map;

/**
 * 网络响应：响应体和响应头（头名称不分大小写）
 */
public class NetResponse {

	private final byte[] body;
	private final Map<String, String> headers;

	public NetResponse(byte[] body, Map<String, String> headers) {
		this.body = body;
		this.headers = headers;
	}

	public byte[] getBody() {
		return body;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

}
