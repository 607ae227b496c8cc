package com.belvaza.rest;

/**
 * One business answer: the parsed content on success, or the error message on failure.
 */
public class BusinessResponse<T> {

	private final T content;
	private final String errorMsg;

	public BusinessResponse(T content, String errorMsg) {
		this.content = content;
		this.errorMsg = errorMsg;
	}

	public T getContent() {
		return content;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean isSuccess() {
		return errorMsg == null;
	}
}
