/*
 * Screen shown after a failed or timed-out face check. Retry starts OpenFaceLivenessActivity again
 * with its static openFaceRecognition value, then finishes this screen so it does not stay behind
 * in the back stack.
 */
package com.belvaza.ecard.facerecognition;

import android.view.View;

import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

/**
 * 人脸验证失败或超时：可重新验证（回到开始验证页，沿用同一回调），或返回。
 */
public class FaceLivenessTimeOutActivity extends AppBaseActivity implements View.OnClickListener {

	@Override
	protected int setContentViewId() {
		return R.layout.activity_face_liveness_timeout;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.face_liveness_timeout_title));
		findViewById(R.id.face_liveness_retry).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		OpenFaceLivenessActivity.startOpenFaceLiveness(this, OpenFaceLivenessActivity.openFaceRecognition);
		finish();
	}
}
