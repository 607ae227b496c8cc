/*
 * Holds the parameters of one scheme jump in a map, with the target page under the key "page".
 * setParameters copies the given map, so later changes to the caller's map do not reach it.
 * getPage returns that entry as text, or null.
 */
package com.beldatix.schema.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次 scheme 跳转的参数：page 指明目标页面，其余参数交给目标页面。
 */
public class SchemeParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String KEY_PAGE = "page";

	private HashMap<String, Object> parameters = new HashMap<String, Object>();

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = new HashMap<String, Object>(parameters);
	}

	public HashMap<String, Object> getParameters() {
		return parameters;
	}

	public String getPage() {
		Object page = parameters.get(KEY_PAGE);
		return page == null ? null : page.toString();
	}
}
