/*
 * Lists the users who liked one post. onCreate first wires a ListView to an inline ArrayAdapter
 * and then sends a single like-list request for the share id. A success replaces the adapter's
 * contents and puts the total count in the title. An error shows a toast. After either outcome,
 * the empty text is shown exactly when the adapter holds no rows.
 */
package com.belvaza.ui.activity.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.rest.entities.bbs.BbsLikeListReqData;
import com.belvaza.rest.entities.bbs.LikeListItem;
import com.belvaza.rest.entities.bbs.LikeResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 点赞某条帖子的用户列表；帖子 id 由 "BUNDLE_KEY_SHAREID" 传入。
 */
public class BbsLikerDetailActivity extends BaseActivity {

    private TitleView titleView;
    /**
     * Shown only while the adapter is empty after a response.
     */
    private TextView emptyText;
    /**
     * Filled only from the like-list response; the request in onCreate is sent once.
     */
    private ArrayAdapter<LikeListItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_activity_liker_detail);
        titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle("赞过的人");
        emptyText = (TextView) findView(R.id.text_likers_empty);
        // The resource id is 0 because getView is overridden and inflates bbs_item_liker itself,
        // so ArrayAdapter's own inflation is never used.
        adapter = new ArrayAdapter<LikeListItem>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row gets its avatar and name bound again, so no values from a
                // previous row remain.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.bbs_item_liker, parent, false);
                }
                LikeListItem item = getItem(position);
                ImageLoader.load(getContext(), item.getIcon()).circle(true)
                        .placeholder(R.drawable.icon_default_square)
                        .into((ImageView) convertView.findViewById(R.id.iv_liker_avatar));
                ((TextView) convertView.findViewById(R.id.tv_liker_name)).setText(item.getName());
                return convertView;
            }
        };
        ((ListView) findView(R.id.listview_likers)).setAdapter(adapter);

        BbsLikeListReqData reqData = new BbsLikeListReqData();
        // With no extra, 0 is sent as the share id.
        reqData.setShareId(getIntent().getLongExtra("BUNDLE_KEY_SHAREID", 0));
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new BusinessResponseHandler<LikeResult>() {
                    @Override
                    public void onResponseError(BusinessResponse<LikeResult> response) {
                        super.onResponseError(response);
                        showToast(response.getErrorMsg());
                        // An error leaves the list untouched; after the first request it is still
                        // empty, so the empty text appears.
                        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onResponseSuccess(BusinessResponse<LikeResult> response) {
                        LikeResult result = response.getContent();
                        // Clearing first makes each success replace the list rather than add to
                        // it.
                        adapter.clear();
                        if (result != null && result.getRows() != null) {
                            adapter.addAll(result.getRows());
                            // The title uses the server's total count, which need not equal the
                            // number of rows, for example "25人赞过". If the result or its rows are
                            // null, the title stays "赞过的人".
                            titleView.setTitle(result.getTotalCount() + "人赞过");
                        }
                        // For example, an empty rows list leaves a count of 0, and the empty text
                        // becomes visible.
                        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
