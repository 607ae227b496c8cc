/*
 * Shows the users banned from speaking in one circle. onCreate sets the title and empty text,
 * binds each row through InterestGagUserItemWidget, and then requests the banned list for the
 * circle id from the intent built by newIntent. A successful response replaces the adapter's rows.
 * On success and on error alike, updateEmpty shows the empty notice when no rows remain.
 */
package com.belvaza.interest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestBannedListReqData;
import com.belvaza.interest.model.InterestCircleBanned;
import com.belvaza.interest.widget.InterestGagUserItemWidget;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 兴趣圈被禁言的用户；每行可解除禁言。
 */
public class InterestGagUserListActivity extends BaseActivity {

    private static final String EXTRA_CIRCLE_ID = "circleId";

    private TextView emptyText;
    private ArrayAdapter<InterestCircleBanned> adapter;

    public static Intent newIntent(Context context, long circleId) {
        Intent intent = new Intent(context, InterestGagUserListActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_activity_user_list);
        TitleView titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle("禁言用户");
        emptyText = (TextView) findView(R.id.text_users_empty);
        emptyText.setText("暂无被禁言的用户");
        // Layout id 0 is passed because getView creates the row widget itself.
        adapter = new ArrayAdapter<InterestCircleBanned>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is already a ban row widget.
                InterestGagUserItemWidget widget = convertView instanceof InterestGagUserItemWidget
                        ? (InterestGagUserItemWidget) convertView : new InterestGagUserItemWidget(getContext());
                widget.setData(getItem(position));
                return widget;
            }
        };
        ((ListView) findView(R.id.listview_users)).setAdapter(adapter);

        InterestBannedListReqData reqData = new InterestBannedListReqData();
        // The circle id falls back to -1 when the intent has no extra.
        reqData.setCircleId(getIntent().getLongExtra(EXTRA_CIRCLE_ID, -1));
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new BusinessResponseHandler<List<InterestCircleBanned>>() {
                    @Override
                    public void onResponseError(BusinessResponse<List<InterestCircleBanned>> response) {
                        super.onResponseError(response);
                        showToast(response.getErrorMsg());
                        updateEmpty();
                    }

                    @Override
                    public void onResponseSuccess(BusinessResponse<List<InterestCircleBanned>> response) {
                        // Clearing first makes the response replace the rows; null content leaves
                        // the list empty.
                        adapter.clear();
                        if (response.getContent() != null) {
                            adapter.addAll(response.getContent());
                        }
                        updateEmpty();
                    }
                });
    }

    private void updateEmpty() {
        // The notice is visible only at a count of 0 and gone otherwise.
        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
