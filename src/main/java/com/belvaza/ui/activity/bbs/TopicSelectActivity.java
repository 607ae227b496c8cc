package com.belvaza.ui.activity.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wanmei59.hieu.R;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

/**
 * Picks a topic for a new post: the topic typed here comes back as "title" (written #name#) with
 * "id" -1, since a typed topic has no id yet.
 */
public class TopicSelectActivity extends BaseActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, TopicSelectActivity.class);
	}

	private EditText topicEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_activity_topic_select);
		TitleView titleView = (TitleView) findView(R.id.tv_titleView);
		titleView.setTitle("选择话题");
		topicEdit = (EditText) findView(R.id.et_topic);
		findView(R.id.btn_topic_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = topicEdit.getText().toString().replace("#", "").replace("＃", "").trim();
				if (TextUtils.isEmpty(name)) {
					showToast("请输入话题");
					return;
				}
				Intent data = new Intent();
				data.putExtra("id", -1L);
				data.putExtra("title", "#" + name + "#");
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}
}
