/*
 * Handles the response to the splash image request sent by SplashScreenLoader. On success, the raw
 * JSON string is first stored in the loader's preferences. It is then parsed into a
 * GetSplashScreenPhotoResult, and a non-empty row list is saved through SplashScreenPhotoStore.
 * Failures and errors end with no action, because onError only forwards to an empty onFailure.
 */
package com.belvaza.splashscreen.request;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.store.SplashScreenPhotoStore;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.splashscreen.model.GetSplashScreenPhotoResult;
import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.belvaza.utils.LogUtil2;

import java.util.List;

class SplashScreenCallback implements ResponseCallback {

	final SplashScreenLoader loader;

	SplashScreenCallback(SplashScreenLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object data) {

		// Assumes the client always delivers a DefaultPayResResult, which matches the container
		// built in createResponseData.
		handleResult((DefaultPayResResult) data);
	}

	@Override
	public void onFailure(String message) {
		
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public ResponseData<DefaultPayResResult> createResponseData() {
		return new DefaultPayResponseData();
	}

	public void handleResult(DefaultPayResResult result) {

		if(result.getData() != null){
			// Stored before parsing, so the preference holds the latest raw response even when it
			// contains no rows.
			loader.preferences.setSplashScreen(result.getData());
			String resultStr = result.getData();
			GetSplashScreenPhotoResult data = JSONObject.parseObject(
					resultStr, GetSplashScreenPhotoResult.class);
			// An empty or missing row list leaves the photo store untouched, so previously saved
			// photos remain.
			if(data.getRows() != null && data.getRows().size() > 0){
				List<SplashscreenPhoto> list = data.getRows();
				SplashScreenPhotoStore store = new SplashScreenPhotoStore();
				store.save(list);
				LogUtil2.info("获取闪屏图结果：" + resultStr);
			}
		}	
	}

}
