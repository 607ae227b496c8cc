/*
 * Fixed name and value of one multipart field: a String for text, a File for uploads.
 */
package com.belvaza.common.lib.net;

/**
 * 表单的一项：名称和值（文本或文件）
 */
public class NetFormPart<T> {

	private final String name;
	private final T value;

	public NetFormPart(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}

}
