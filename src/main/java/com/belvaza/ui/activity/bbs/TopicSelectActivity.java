/*
 * Requests the topic list once on create and fills a plain string list with each title wrapped in
 * hashes, in server order. The item click listener is attached only after a successful, non-null
 * response, so before then, or after an error, taps do nothing. The picked topic's id, parsed to a
 * long, and its displayed title are returned with `RESULT_OK`, and the screen then closes.
 */
package com.belvaza.ui.activity.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.rest.entities.bbs.TopicDetailResult;
import com.belvaza.topic.model.TopicListReqData;
import com.wanmei59.hieu.R;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

import java.util.List;

/**
 * Picks a topic for a new post from the server's topics: the one tapped comes back as "id" and
 * "title" (written #title#).
 */
public class TopicSelectActivity extends BaseActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, TopicSelectActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_activity_topic_select);
		TitleView titleView = (TitleView) findView(R.id.tv_titleView);
		titleView.setTitle("选择话题");
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView listView = (ListView) findView(R.id.listview_topics);
		listView.setAdapter(adapter);
		TopicListReqData reqData = new TopicListReqData();
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new BusinessResponseHandler<List<TopicDetailResult>>() {
			@Override
			public void onResponseError(BusinessResponse<List<TopicDetailResult>> response) {
				showToast(response.getErrorMsg());
			}

			@Override
			public void onResponseSuccess(final BusinessResponse<List<TopicDetailResult>> response) {
				// Null content is treated the same as an error, except that no toast is shown.
				if (response.getContent() == null) {
					return;
				}
				for (TopicDetailResult topic : response.getContent()) {
					adapter.add("#" + topic.getTitle() + "#");
				}
				((ListView) findView(R.id.listview_topics)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent data = new Intent();
						// The server id is a string. A non-numeric id makes `Long.parseLong` throw
						// here.
						data.putExtra("id", Long.parseLong(response.getContent().get(position).getId()));
						// The returned title is the displayed text with its hashes, so a topic
						// titled "travel" comes back as "#travel#".
						data.putExtra("title", adapter.getItem(position));
						setResult(Activity.RESULT_OK, data);
						finish();
					}
				});
			}
		});
	}
}
