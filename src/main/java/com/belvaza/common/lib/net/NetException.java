/*
 * Checked exception carrying a code with its message; the code is -1 when no HTTP status applies.
 */
package com.belvaza.common.lib.net;

/**
 * 网络请求异常：错误码（HTTP 状态码，或 -1 表示取消/连接失败）和错误信息
 */
public class NetException extends Exception {

	private final int code;

	public NetException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
