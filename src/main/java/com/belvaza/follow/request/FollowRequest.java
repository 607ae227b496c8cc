/*
 * Sends one follow or unfollow request and reports the outcome through FollowCallback. Whether it
 * follows or unfollows is read from ApplicationPreference when the call is made, not passed in.
 * The caller gets onStart first, then exactly one of onSuccess, onFailure or onError, and after
 * that onFinish.
 */
package com.belvaza.follow.request;

import android.content.Context;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.follow.model.AttentionReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

/**
 * 关注/取消关注某个用户：动作取自 ApplicationPreference 的 attentionState（调用方点击前设为 "add" 或 "cancel"），结果交给 FollowCallback。
 */
public class FollowRequest {

	private final Context context;

	public FollowRequest(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 按 attentionState 关注或取消关注 userId；先回调 onStart，结束时（无论结果）回调 onFinish
	 */
	public void toggleFollow(long userId, final FollowCallback callback) {
		AttentionReqData data = new AttentionReqData();
		data.setUserId(userId);
		// The action is read when the call is made, so the preference must be set before
		// toggleFollow runs; a later change does not affect a request already sent.
		data.setAction(ApplicationPreference.getInstance().getAttentionState());
		// Runs before the request goes out, so a caller can show progress before any result can
		// arrive.
		callback.onStart();
		new BbsBusiness().sendRequest(data.getRequestMethod(), data.toJsonString(), new ResponseCallback<DefaultResResult>() {
			@Override
			public ResponseData<DefaultResResult> createResponseData() {
				return new DefaultResponseData();
			}

			@Override
			public void onSuccess(DefaultResResult response) {
				// onSuccess comes before onFinish, so the caller can still read the result while
				// its loading state is on.
				callback.onSuccess(response);
				callback.onFinish();
			}

			@Override
			public void onFailure(String errorMsg) {
				// The server's error text is not passed on; the caller is told only that it
				// failed.
				callback.onFailure();
				callback.onFinish();
			}

			@Override
			public void onError(Exception e) {
				callback.onError();
				callback.onFinish();
			}
		});
	}

	/**
	 * 关注请求的回调；onSuccess 收到服务端结果（result_ 为 true 表示切换成功）
	 */
	public interface FollowCallback {

		/** 请求发出前 */
		default void onStart() {
		}

		void onSuccess(DefaultResResult result);

		/** 服务端返回失败 */
		default void onFailure() {
		}

		/** 请求出错（网络或解析） */
		default void onError() {
		}

		/** 请求结束，无论结果 */
		default void onFinish() {
		}
	}
}
