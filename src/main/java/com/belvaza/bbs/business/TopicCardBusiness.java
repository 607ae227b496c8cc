/*
 * load and close each send one request through BbsBusiness, built from the nested request classes
 * whose service names are TOPIC_CARD and CLOSE_TOPIC_CARD. load parses the business JSON into a
 * TopicCardResult and passes it to the listener. close ignores success and only logs a failure.
 */
package com.belvaza.bbs.business;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * The topic cards shown in the circle feed: load asks for them (a failed load reports null), close
 * tells the server a card was dismissed so it is not offered again.
 */
public class TopicCardBusiness {

	public interface TopicCardListener {
		void onTopicCardLoaded(TopicCardResult result);
	}

	/**
	 * Each reply path calls the listener once, with no null check, so the listener must not be
	 * null.
	 */
	public void load(final TopicCardListener listener) {
		TopicCardReqData reqData = new TopicCardReqData();
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
			@Override
			public ResponseData<TopicCardResult> createResponseData() {
				return new AbstractResponseData<TopicCardResult>() {
					@Override
					protected TopicCardResult translateToObject(String busin) {
						// fastjson maps the business string onto TopicCardResult's fields.
						return JSONObject.parseObject(busin, TopicCardResult.class);
					}
				};
			}

			@Override
			public void onSuccess(Object response) {
				listener.onTopicCardLoaded((TopicCardResult) response);
			}

			@Override
			public void onFailure(String errorMsg) {
				// Failures and exceptions both give null, so the listener must treat null as "no
				// card".
				listener.onTopicCardLoaded(null);
			}

			@Override
			public void onError(Exception e) {
				listener.onTopicCardLoaded(null);
			}
		});
	}

	public void close(String topicCardId) {
		CloseTopicCardReqData reqData = new CloseTopicCardReqData();
		reqData.topicCardId = topicCardId;
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
			@Override
			public ResponseData<DefaultResResult> createResponseData() {
				return new DefaultResponseData();
			}

			@Override
			public void onSuccess(Object response) {
			}

			@Override
			public void onFailure(String errorMsg) {
				// Exceptions reach this log through onError.
				LogUtil2.debug("--关闭话题卡片失败：" + errorMsg);
			}

			@Override
			public void onError(Exception e) {
				onFailure(e.getMessage());
			}
		});
	}

	/**
	 * 话题卡片请求参数
	 */
	static class TopicCardReqData extends BaseLoginServiceBbsRequest {

		@Override
		protected String getServiceData() {
			return "TOPIC_CARD";
		}

		@Override
		protected JSONObject getDataValue() {
			// The card request sends an empty data object.
			return new JSONObject();
		}
	}

	/**
	 * 关闭话题卡片请求参数
	 */
	static class CloseTopicCardReqData extends BaseLoginServiceBbsRequest {

		String topicCardId;

		@Override
		protected String getServiceData() {
			return "CLOSE_TOPIC_CARD";
		}

		@Override
		protected JSONObject getDataValue() {
			// The close body holds just the card id, under the key topicCardId.
			JSONObject jo = new JSONObject();
			jo.put("topicCardId", topicCardId);
			return jo;
		}
	}
}
