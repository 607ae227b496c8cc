/*
 * Fills the My page header from a personal-info response. The score, like and share counts are
 * written as text, and the sign-in button appears in its signed or unsigned style. onError passes
 * the exception message to onFailure, which does nothing, so a failed load leaves the views
 * unchanged.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.my.My002ResponseData;
import com.belvaza.rest.entities.my.My002Result;
import com.belvaza.support.SystemApplication;

/**
 * 加载个人信息的回调。
 */
class MyInfoCallback implements ResponseCallback {
	final FragmentMy fragment;
	
	MyInfoCallback(FragmentMy fragment) {
		this.fragment = fragment;
	}

	public void onMyInfoLoaded(My002Result result) {
		fragment.scoreView.setText(String.valueOf(
				result.getScore()));
		fragment.likeCountView.setText(String.format("%s",
				result.getLikeCount()));
		fragment.shareCountView.setText(String.format("%s",
				result.getShareCount()));

		// The sign layout is made visible here, once data has arrived.
		fragment.signLayout.setVisibility(View.VISIBLE);

		// Both branches set the text, icon, layout background and text color, so switching state
		// never mixes the two styles.
		if (result.isSignedToday()) {
			fragment.signText.setText("已签");
			fragment.signIcon.setBackgroundResource(R.drawable.icon_my_yiqiandao);
			fragment.signLayout.setBackgroundResource(R.drawable.bg_my_yiqiandao);
			fragment.signText.setTextColor(SystemApplication.getInstance()
					.getResources().getColor(R.color.text_99));
		} else {
			fragment.signText.setText("签到");
			fragment.signIcon.setBackgroundResource(R.drawable.icon_my_qiandao);
			fragment.signLayout.setBackgroundResource(R.drawable.bg_my_qiandao);
			fragment.signText.setTextColor(SystemApplication.getInstance()
					.getResources().getColor(R.color.my_qiandao));
		}
	}

	@Override
	public ResponseData<My002Result> createResponseData() {
		return new My002ResponseData();
	}

	@Override
	public void onError(Exception exception) {
		onFailure(exception.getMessage());
	}

	@Override
	public void onFailure(String errorMsg) {

	}

	@Override
	public void onSuccess(Object result) {
		onMyInfoLoaded((My002Result) result);
	}
}
