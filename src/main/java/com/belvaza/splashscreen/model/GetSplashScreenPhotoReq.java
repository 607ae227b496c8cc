/*
 * Request for the splash photo list. It adds no fields of its own and sends an empty data object
 * under the service name GET_SPLASH_SCREEN_PHOTO.
 */
package com.belvaza.splashscreen.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 获取启动图列表；屏幕宽高随请求的公共字段一起发送。
 */
public class GetSplashScreenPhotoReq extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "GET_SPLASH_SCREEN_PHOTO";
	}
}
