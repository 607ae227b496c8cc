/*
 * Builds a BbsInfoReqData for the share id and sends it through BbsBusiness. BbsInfoResponseData
 * parses the response body into a BbsInfoResult, which is handed to the listener. The
 * BbsInfoListener overload wraps that listener in an OnLoadedListener, so both entry points share
 * one request path.
 */
package com.belvaza.ui.activity.bbs;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.rest.entities.bbs.BbsInfoReqData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.adapter.BbsInfoListener;

/**
 * Loads one post by id and hands it to the listener; a failed load is not reported.
 */
public class BbsInfoLoader {

	public interface OnLoadedListener {
		void onLoaded(BbsInfoResult result);
	}

	/**
	 * Adapts a BbsInfoListener by forwarding each loaded result to its onInfoLoaded.
	 */
	public void load(long shareId, final BbsInfoListener listener) {
		load(shareId, new OnLoadedListener() {
			@Override
			public void onLoaded(BbsInfoResult result) {
				listener.onInfoLoaded(result);
			}
		});
	}

	public void load(long shareId, final OnLoadedListener listener) {
		BbsInfoReqData reqData = new BbsInfoReqData();
		reqData.setShareId(shareId);
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
			@Override
			public ResponseData<BbsInfoResult> createResponseData() {
				return new BbsInfoResponseData();
			}

			@Override
			public void onSuccess(Object response) {
				// A null response is dropped, so a listener only ever receives a non-null result.
				if (response != null) {
					listener.onLoaded((BbsInfoResult) response);
				}
			}

			@Override
			public void onFailure(String errorMsg) {
			}

			@Override
			public void onError(Exception e) {
			}
		});
	}

	/** 帖子详情：data 即 BbsInfoResult */
	public static class BbsInfoResponseData extends AbstractResponseData<BbsInfoResult> {
		@Override
		protected BbsInfoResult translateToObject(String busin) {
			// Parses the business JSON string straight into a BbsInfoResult with fastjson;
			// NoteInfoCallback uses this same parser.
			return JSONObject.parseObject(busin, BbsInfoResult.class);
		}
	}
}
