package com.belvaza.rest;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Response callback that parses the business data into T, the type argument its subclass gives
 * (e.g. {@code new BusinessResponseHandler<List<Item>>() {...}}), and reports a BusinessResponse.
 */
public abstract class BusinessResponseHandler<T> implements ResponseCallback<T> {

	private final Type contentType;

	protected BusinessResponseHandler() {
		Type superType = getClass().getGenericSuperclass();
		contentType = superType instanceof ParameterizedType
				? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
	}

	@Override
	public ResponseData<T> createResponseData() {
		return new AbstractResponseData<T>() {
			@Override
			protected T translateToObject(String busin) {
				return JSON.parseObject(busin, contentType);
			}
		};
	}

	@Override
	public void onSuccess(T response) {
		onResponseSuccess(new BusinessResponse<T>(response, null));
	}

	@Override
	public void onFailure(String errorMsg) {
		onResponseError(new BusinessResponse<T>(null, errorMsg == null ? "" : errorMsg));
	}

	@Override
	public void onError(Exception e) {
		onResponseError(new BusinessResponse<T>(null, e == null || e.getMessage() == null ? "" : e.getMessage()));
	}

	/** 请求失败（服务端返回失败或请求出错） */
	public void onResponseError(BusinessResponse<T> response) {
		LogUtil2.debug("请求失败：" + response.getErrorMsg());
	}

	/** 请求成功 */
	public abstract void onResponseSuccess(BusinessResponse<T> response);
}
