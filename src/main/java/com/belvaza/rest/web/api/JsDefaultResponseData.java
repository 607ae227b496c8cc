/*
 * Passes a reply's business data through unchanged as a String. No parsing is done.
 */
package com.belvaza.rest.web.api;

import com.belvaza.rest.entities.AbstractResponseData;

/**
 * 网页/推送发起的请求的响应：业务数据不做转换，原样交给调用方。
 */
public class JsDefaultResponseData extends AbstractResponseData<String> {

	@Override
	protected String translateToObject(String busin) {
		return busin;
	}
}
