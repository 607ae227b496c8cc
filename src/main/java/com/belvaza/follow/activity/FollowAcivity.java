/*
 * Pages through a follow list by calling loadPage once at creation and again on each load-more
 * event. Each request carries userId, choice, currPage and PAGE_SIZE and goes through BbsBusiness.
 * A successful response appends rows to the adapter and moves currPage forward. A page that is
 * null or shorter than PAGE_SIZE ends load-more. A failure stops the loading indicator and shows a
 * toast without moving currPage, so the next attempt asks for the same page again.
 */
package com.belvaza.follow.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;
import com.belvaza.follow.model.FollowListReqData;
import com.belvaza.follow.model.FollowListResponseData;
import com.belvaza.follow.model.FollowUserInfo;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.ImageLoader;

import java.util.List;

/**
 * A user's fans (extra "choice" 0) or the users they follow (choice 1), PAGE_SIZE a page. The
 * extra "sex" picks 他/她 for the title; a tap on a row opens that user's home page.
 */
public class FollowAcivity extends BaseActivity {

    /**
     * Also the last-page threshold: any page with fewer rows than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private long userId;

    private int choice;

    /**
     * The 1-based page to request next; only a successful response moves it forward.
     */
    private int currPage = 1;

    private AutoLoadMoreListView listView;

    private TextView emptyText;

    private UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_activity_list);
        // -1 if the extra is missing, and the request is still sent with that value.
        userId = getIntent().getLongExtra("userId", -1);
        // Any value other than 0 picks the follows title, and the raw value is sent as choice.
        choice = getIntent().getIntExtra("choice", 0);
        // Anything other than 男, including a missing extra, gives 她.
        String who = "男".equals(getIntent().getStringExtra("sex")) ? "他" : "她";

        TitleView titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle(who + (choice == 0 ? "的粉丝" : "的关注"));
        emptyText = (TextView) findView(R.id.text_empty);
        listView = (AutoLoadMoreListView) findView(R.id.listview_follow);
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new AutoLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        FollowListReqData data = new FollowListReqData();
        data.setUserId(userId);
        data.setChoice(choice);
        data.setCurrPage(currPage);
        data.setPageSize(PAGE_SIZE);
        // Both the request method and the JSON body come from the request object built above.
        new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<List<FollowUserInfo>> createResponseData() {
                return new FollowListResponseData();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response) {
                // The cast relies on FollowListResponseData yielding a List<FollowUserInfo>.
                List<FollowUserInfo> rows = (List<FollowUserInfo>) response;
                if (rows != null) {
                    adapter.addAll(rows);
                }
                // With 20 rows load-more stays on, and with 13 it ends. A final page of exactly 20
                // needs one more, empty response before load-more ends.
                if (rows == null || rows.size() < PAGE_SIZE) {
                    listView.loadMoreEnd("");
                } else {
                    listView.loadMoreComplete();
                }
                // Incremented even when the list has ended, so any later load asks for the next
                // page.
                currPage++;
                // Checked after rows are added, so the empty text shows only when nothing has
                // loaded at all.
                emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorMsg) {
                listView.stopLoading();
                showToast(errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // An exception follows the failure path with its message, which can be null.
                onFailure(e.getMessage());
            }
        });
    }

    private class UserAdapter extends ArrayAdapter<FollowUserInfo> {

        UserAdapter() {
            // Resource 0 is passed because getView inflates its own row layout and never calls the
            // superclass getView.
            super(FollowAcivity.this, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the avatar, texts and click listener below are all set
            // again for the new item.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.follow_item_user, parent, false);
            }
            final FollowUserInfo user = getItem(position);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_follow_avatar);
            ImageLoader.load(getContext(), user.getCustomPic()).circle(true).placeholder(R.drawable.icon_default_circular).into(avatar);
            ((TextView) convertView.findViewById(R.id.tv_follow_name)).setText(user.getNickName());
            ((TextView) convertView.findViewById(R.id.tv_follow_school)).setText(user.getCustomName());
            // A new listener on each bind captures this row's user, so a recycled row opens the
            // right home page.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePageActivity.start(FollowAcivity.this, user.getUserId());
                }
            });
            return convertView;
        }
    }
}
