/*
 * Feedback screen. A button tap trims the text, refuses empty input with the hint toast, and
 * otherwise posts SuggestReqData. SuggestCallback receives the result.
 */
package com.belvaza.ui.activity.mysetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.my.SuggestReqData;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

/**
 * 意见反馈：提交成功后关闭
 */
public class SuggestAppActivity extends AppBaseActivity implements View.OnClickListener {

	private EditText contentEdit;

	@Override
	protected int setContentViewId() {
		return R.layout.setting_activity_suggest;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.setting_suggest));
		contentEdit = (EditText) findViewById(R.id.et_suggest);
		findViewById(R.id.btn_suggest).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		// Whitespace-only feedback trims to empty and is rejected before any request.
		if (TextUtils.isEmpty(content)) {
			showToastMessage(getString(R.string.setting_suggest_hint));
			return;
		}
		SuggestReqData data = new SuggestReqData();
		data.setContent(content);
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(), new SuggestCallback(this));
	}
}
