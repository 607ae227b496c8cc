/*
 * Shows the users on the shield list in a pull-to-refresh list, with a label for when the list is
 * empty. onCreate inflates the layout, wires the back button, the list listener and the adapter,
 * then starts a refresh at once. Requests go through ShieldUserListRequester, using lastId and
 * pageSize as the paging keys. loadState records whether a request was a refresh or a load-more,
 * so finishRefresh stops the matching list indicator. updateEmptyView shows the label only when
 * the adapter holds zero items.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatix.common.view.XListView;
import com.wanmei59.hieu.R;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.mysetting.secret.adapter.ShieldUserAdapter;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.ui.activity.mysetting.secret.request.ShieldUserListRequester;
import com.belvaza.ui.widget.TitleView;

import java.util.ArrayList;

/**
 * 屏蔽用户列表
 */
public class BannedUserActivity extends BaseActivity {
    /**
     * loadState is meant to hold one of these two values; finishRefresh does nothing for any other
     * value.
     */
    static final int STATE_REFRESH = 0;
    static final int STATE_LOAD_MORE = 1;
    private TitleView titleView;
    XListView listView;
    ShieldUserAdapter adapter;
    private TextView emptyView;
    int loadState;
    long loadTimestamp;
    //上一页最后一条ID
    long lastId = 0;
    // 每页记录数
    int pageSize = 20;
    ArrayList<ShieldUser> users = new ArrayList();

    private void initViews() {
        this.titleView = ((TitleView) findView(R.id.tv_titleView));
        this.titleView.setTitle("");
        this.emptyView = ((TextView) findView(R.id.tv_empty));
        this.titleView.getBackView().setVisibility(View.VISIBLE);
        this.titleView.getBackView().setOnClickListener(new BackClickListener(this));
        this.listView = ((XListView) findView(R.id.listview_shield));
        this.listView.setPullRefreshEnable(true);
        // Load-more starts switched off, so at first the list offers only pull-to-refresh.
        this.listView.setPullLoadEnable(false);
        this.listView.setListViewListener(new UserListRefreshListener(this));
        this.adapter = new ShieldUserAdapter(this);
        this.adapter.setShieldListener(new UserShieldListener(this));
        this.listView.setAdapter(adapter);
        // Called last, after the adapter is attached, so the refresh that starts here already has
        // an adapter to fill.
        this.listView.startRefresh();
    }

    final void loadUsers() {
        // A new requester is built for each call; while lastId is still 0, the request names no
        // previous page.
        new ShieldUserListRequester(this).requestShieldUsers(this.lastId, this.pageSize, new UserListCallback(this));
    }

    final void updateEmptyView() {
        if (this.adapter.getCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void finishRefresh() {
        // If loadState matches neither constant, both branches are skipped and the list's
        // indicator keeps running.
        if (this.loadState == STATE_REFRESH) {
            this.listView.stopRefresh();
        } else if (this.loadState == STATE_LOAD_MORE) {
            this.listView.stopLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_shield);
        initViews();
    }
}
