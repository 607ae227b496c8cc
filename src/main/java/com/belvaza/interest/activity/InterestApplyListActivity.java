/*
 * Lists a circle's pending join applications and lets the owner approve or reject each one.
 * onCreate reads the circle id from the intent built by newIntent, sets up rows of apply widgets
 * that report back through this activity's apply method, and then calls loadApplies. loadApplies
 * replaces the adapter's contents with the server's list, and apply sends one audit request and
 * drops the matching user's row on success. Both paths end in updateEmpty, which keeps the empty
 * notice in step with the adapter's count.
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

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestApplyAuditReqData;
import com.belvaza.interest.model.InterestApplyListReqData;
import com.belvaza.interest.model.InterestCircleUser;
import com.belvaza.interest.widget.InterestCircleUserApplyWidget;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.ui.widget.ToastHelper;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 兴趣圈加入申请审核：列出待审核的申请，圈主逐条同意或拒绝，审核过的申请从列表移除。
 */
public class InterestApplyListActivity extends BaseActivity implements InterestCircleUserApplyWidget.ApplyListener {

    /**
     * Key shared by newIntent and onCreate for the circle id extra.
     */
    private static final String EXTRA_CIRCLE_ID = "circleId";

    /**
     * Circle id read once in onCreate and sent with both the list request and every audit request.
     */
    private long circleId;
    private TextView emptyText;
    private ArrayAdapter<InterestCircleUser> adapter;

    public static Intent newIntent(Context context, long circleId) {
        Intent intent = new Intent(context, InterestApplyListActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_activity_user_list);
        // Falls back to -1 when the intent carries no circle id.
        circleId = getIntent().getLongExtra(EXTRA_CIRCLE_ID, -1);
        TitleView titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle("加入申请");
        emptyText = (TextView) findView(R.id.text_users_empty);
        emptyText.setText("暂无待审核的申请");
        // Layout id 0 is passed because getView builds its own widget and never asks the adapter
        // to inflate one.
        adapter = new ArrayAdapter<InterestCircleUser>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is already an apply widget; anything else
                // is replaced by a new one.
                InterestCircleUserApplyWidget widget = convertView instanceof InterestCircleUserApplyWidget
                        ? (InterestCircleUserApplyWidget) convertView : new InterestCircleUserApplyWidget(getContext());
                // The listener is set on every bind, so a recycled widget also reports to this
                // activity.
                widget.setListener(InterestApplyListActivity.this);
                widget.setData(getItem(position));
                return widget;
            }
        };
        ((ListView) findView(R.id.listview_users)).setAdapter(adapter);
        loadApplies();
    }

    private void loadApplies() {
        InterestApplyListReqData reqData = new InterestApplyListReqData();
        reqData.setCircleId(circleId);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new BusinessResponseHandler<List<InterestCircleUser>>() {
                    @Override
                    public void onResponseError(BusinessResponse<List<InterestCircleUser>> response) {
                        super.onResponseError(response);
                        // The empty notice is refreshed on error too, so a failed first load still
                        // shows it over the empty list.
                        showToast(response.getErrorMsg());
                        updateEmpty();
                    }

                    @Override
                    public void onResponseSuccess(BusinessResponse<List<InterestCircleUser>> response) {
                        // Clearing before adding makes a reload replace the rows; null content
                        // leaves the list empty.
                        adapter.clear();
                        if (response.getContent() != null) {
                            adapter.addAll(response.getContent());
                        }
                        updateEmpty();
                    }
                });
    }

    private void updateEmpty() {
        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交审核结果；成功后这条申请从列表移除
     */
    @Override
    public void apply(final long userId, boolean agree, String reason) {
        InterestApplyAuditReqData reqData = new InterestApplyAuditReqData();
        reqData.setCircleId(circleId);
        reqData.setUserId(userId);
        reqData.setAgree(agree);
        reqData.setReason(reason);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<DefaultResResult>() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(DefaultResResult result) {
                // Removes only the first row whose user id matches: with rows for users 7, 9 and 7
                // and userId 7, index 0 goes and the later 7 stays. The break also stops the loop
                // before the indexes shift after remove.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).getUserId() == userId) {
                        adapter.remove(adapter.getItem(i));
                        break;
                    }
                }
                updateEmpty();
                ToastHelper.show(InterestApplyListActivity.this, "审核成功");
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastHelper.showFailure(InterestApplyListActivity.this, errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions go through the same failure toast, using the exception's message.
                onFailure(e.getMessage());
            }
        });
    }
}
