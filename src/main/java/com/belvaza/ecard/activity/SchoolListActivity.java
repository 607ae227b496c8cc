/*
 * Shows a searchable list of schools fetched from the server and hands the tapped one back to the
 * caller. onCreate wires up the list and the search box, then loadSchools posts the request. On
 * success the whole list lands in schools, and filter rebuilds shown and the adapter from the
 * current search text. Every edit of the search box runs filter again, and a tap reads shown at
 * the tapped position, so shown and the adapter must always be rebuilt together and in the same
 * order.
 */
package com.belvaza.ecard.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.GetSchoolListInfoResponseData;
import com.belvaza.ecard.model.GetSchoolListInfoResult;
import com.belvaza.ecard.model.GetSchoolListParamateData;
import com.belvaza.ecard.model.SchoolInfo;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校：按名称搜索，选中后以结果码10002带回 "schoolname" 和 "schoolid"。
 */
public class SchoolListActivity extends AppBaseActivity {

	/**
	 * Result code set with the picked school, used here in place of RESULT_OK.
	 */
	public static final int RESULT_SCHOOL = 10002;

	/**
	 * Every school from the last successful load; its contents are replaced as a whole on each
	 * success.
	 */
	private List<SchoolInfo> schools = new ArrayList<SchoolInfo>();
	/**
	 * Schools that match the current search text, in the same order as the adapter's rows, so a
	 * row position is also an index into this list.
	 */
	private List<SchoolInfo> shown = new ArrayList<SchoolInfo>();
	private ArrayAdapter<String> adapter;
	private EditText searchInput;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_school_list;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_school_title));
		searchInput = (EditText) findViewById(R.id.school_list_search);
		ListView listView = (ListView) findViewById(R.id.school_list_view);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is valid for shown because filter fills shown and the adapter in
				// step.
				SchoolInfo school = shown.get(position);
				Intent data = new Intent();
				data.putExtra("schoolname", school.getName());
				// The customer id becomes a long only when it is all digits: "123" gives 123,
				// while null or "A12" gives 0.
				data.putExtra("schoolid", school.getCustomerId() == null || !school.getCustomerId().matches("\\d+") ? 0L : Long.parseLong(school.getCustomerId()));
				setResult(RESULT_SCHOOL, data);
				finish();
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering after each edit keeps the list in line with the text as it is typed.
				filter();
			}
		});
		loadSchools();
	}

	private void loadSchools() {
		GetSchoolListParamateData reqData = new GetSchoolListParamateData();
		reqData.setLastUpdateTime(0);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<GetSchoolListInfoResult>() {
			@Override
			public ResponseData<GetSchoolListInfoResult> createResponseData() {
				return new GetSchoolListInfoResponseData();
			}

			@Override
			public void onSuccess(GetSchoolListInfoResult result) {
				// A null result, null data or null add list keeps the current list and skips
				// filtering, so the screen is left as it was.
				if (result != null && result.getData() != null && result.getData().getAdd() != null) {
					schools.clear();
					schools.addAll(result.getData().getAdd());
					filter();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				showToastMessage(errorMsg);
			}

			@Override
			public void onError(Exception e) {
				// Exceptions go through the same toast path as server failures.
				onFailure(e.getMessage());
			}
		});
	}

	private void filter() {
		// Trimming means surrounding spaces never narrow the search. An empty key matches every
		// named school, because contains("") is true.
		String key = searchInput.getText().toString().trim();
		shown.clear();
		adapter.clear();
		for (SchoolInfo school : schools) {
			// Schools with a null name are never listed, and the match is a plain case-sensitive
			// substring test.
			if (school.getName() != null && school.getName().contains(key)) {
				shown.add(school);
				adapter.add(school.getName());
			}
		}
		adapter.notifyDataSetChanged();
	}
}
