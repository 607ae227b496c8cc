// Stand-in for the Baidu face liveness screen (com.baidu.idl.face.platform.ui, not served): it cannot detect a face, so every check ends as a timeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.function.FaceStatusEnum;

import java.util.HashMap;

/**
 * 活体检测界面：顶部提示文字和检测成功时的人脸图。此替身不做检测，界面显示后即以超时结束检测。
 */
public class FaceLivenessActivity extends Activity {

	protected boolean mIsCompletion;
	protected TextView mTipsTopView;
	protected ImageView image_success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		mTipsTopView = new TextView(this);
		mTipsTopView.setText("请正对手机");
		root.addView(mTipsTopView);
		image_success = new ImageView(this);
		image_success.setVisibility(ImageView.GONE);
		root.addView(image_success);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mIsCompletion) {
			onLivenessCompletion(FaceStatusEnum.Error_Timeout, "人脸检测不可用", new HashMap<String, String>());
		}
	}

	/** 检测结束：status 为 OK 时 base64ImageMap 含抓拍的人脸图 */
	public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
		mIsCompletion = true;
		mTipsTopView.setText(message);
	}
}
