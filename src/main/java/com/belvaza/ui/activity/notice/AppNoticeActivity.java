/*
 * Lists application notices in a pull-to-refresh list and opens one when it is tapped. onCreate
 * wires the views and then starts a refresh. loadData asks for a page of pageSize items, from the
 * start when loadState is STATE_REFRESH and after the adapter's last id otherwise, and
 * AppNoticeCallback receives the reply. finishRefresh stops whichever list indicator matches
 * loadState, and updateEmptyView toggles the empty label. clearBadge sends a zero count under the
 * "app" key through NoticeSyncHelper.
 */
package com.belvaza.ui.activity.notice;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.common.view.XListView;
import com.wanmei59.hieu.R;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.message.AppNoticeItem;
import com.belvaza.rest.entities.message.AppNoticeReqData;
import com.belvaza.net.SessionNetClient;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.utils.LogUtil2;
import com.belvaza.webview.activity.WXWebViewActivity;

public class AppNoticeActivity extends AppBaseActivity {
    /**
     * These start at 1, so loadState's default of 0 matches neither: loadData treats 0 as a
     * load-more, and finishRefresh stops nothing.
     */
    static final int STATE_REFRESH = 1;
    static final int STATE_LOAD_MORE = 2;
    XListView listView;
    AppNoticeAdapter adapter;
    private TextView emptyView;
    int loadState;
    private final int pageSize = 20;

    public static Intent newIntent(Context context) {
        return new Intent(context, AppNoticeActivity.class);
    }

    private void initViews() {
        setTitleMessage("");
        setBackSetVisiablity(false);
        setSetTextViewVisiablity(false);
        this.emptyView = ((TextView) getViewById(R.id.emtpyTextView));
        this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_notice_content_null, 0, 0);
        // 48dp is converted to pixels for the current screen density.
        this.emptyView.setCompoundDrawablePadding(AppUtils.dip2px(this, 48.0F));
        this.emptyView.setText(getResources().getString(R.string.notice_app_content_null_tips));
        this.listView = ((XListView) getViewById(R.id.xflash_list));
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setListViewListener(new AppNoticeRefreshListener(this));
        this.adapter = new AppNoticeAdapter(this);
        this.adapter.setListener(new AppNoticeItemListener(this));
        this.listView.setAdapter(this.adapter);
    }

    /**
     * position indexes adapter.getItems() directly, so it must be in range. A flag of 0 with a
     * non-empty schema opens the schema. A flag of 1 with a non-empty url opens the url. Every
     * other case, such as flag 0 with an empty schema, only logs the item. All three branches
     * record the current time with the item id.
     */
    void openNotice(int position) {
        AppNoticeItem appNoticeItem = this.adapter.getItems().get(position);
        if ((appNoticeItem.getFlag() == 0) && (!TextUtils.isEmpty(appNoticeItem.getSchema()))) {
            WXWebViewActivity.start(this, "", appNoticeItem.getSchema());
            new BehaviorLogger().log(System.currentTimeMillis(), appNoticeItem.getId());
        } else if ((1 == appNoticeItem.getFlag()) && (!TextUtils.isEmpty(appNoticeItem.getUrl()))) {
            WXWebViewActivity.start(this, "", appNoticeItem.getUrl());
            new BehaviorLogger().log(System.currentTimeMillis(), appNoticeItem.getId());
        } else {
            LogUtil2.log("应用通知详情" + appNoticeItem.toString());
            new BehaviorLogger().log(System.currentTimeMillis(), appNoticeItem.getId());
        }
    }

    final void loadData() {
        AppNoticeReqData reqData = new AppNoticeReqData();
        reqData.setPageSize(pageSize);
        if (this.loadState == STATE_REFRESH) {
            // A refresh sends last id 0, which requests the list from its start.
            reqData.setLastId(0L);
        } else {
            // A load-more sends the adapter's last id so that the next page follows the items
            // already shown.
            reqData.setLastId(this.adapter.getLastId());
        }
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new AppNoticeCallback(this));
    }

    final void finishRefresh() {
        if (this.loadState == STATE_REFRESH) {
            this.listView.stopRefresh();
        } else if (this.loadState == STATE_LOAD_MORE) {
            this.listView.stopLoadMore();
        }
    }

    final void updateEmptyView() {
        if (this.adapter.getCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void clearBadge() {
        ContentValues values = new ContentValues();
        // A zero count for the "app" key is what NoticeSyncHelper receives.
        values.put("app", Integer.valueOf(0));
        NoticeSyncHelper.sync(values);
    }

    @Override
    protected void onCreate() {
        initViews();
        // The refresh starts only after initViews, so the list and the adapter already exist.
        this.listView.startRefresh();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_app_notice;
    }
}
