/*
 * Shows one topic with its posts below. `onCreate` reads the extras, wires the share button, adds
 * the topic card as a list header and calls `refresh`. `refresh` requests the topic detail, resets
 * paging and loads the first page, while `loadMore` requests the next page with the current
 * cursor. `PageLoadListener` sets `loadMode` before either call, and that mode decides whether a
 * page replaces or extends the rows. Tapping a post records its id, and `onRestart` reloads just
 * that post so `onBbsInfoLoaded` can swap its row in place.
 */
package com.belvaza.ui.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beldatix.common.view.XListView;
import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.bbs.widget.TopicInfoViewNew;
import com.belvaza.bbs.adapter.UserBbsListAdapter;
import com.belvaza.bbswidget.AuthorInfoView;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsIndexListResponse;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.TopicDetailResult;
import com.belvaza.social.share.ShareCallback;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.social.share.SocialShareBean;
import com.belvaza.topic.model.TopicBbsListReqData;
import com.belvaza.topic.model.TopicDetailReqData;
import com.belvaza.topic.model.TopicDetailResponseData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.ui.widget.ToastHelper;

/**
 * A topic's page: the topic card (follow button included) above the posts under the topic,
 * PAGE_SIZE a page. The title's right button shares the topic. A post opened from here is loaded
 * again when the page comes back, so its row shows the new counts.
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * These extra keys are written by `createIntent` and read back in `onCreate`.
     */
    private static final String EXTRA_TOPIC_ID = "topicId";

    private static final String EXTRA_TOPIC_TITLE = "topicTitle";

    /**
     * This value is both the requested page size and the full-page threshold: a page with fewer
     * rows turns load more off.
     */
    private static final int PAGE_SIZE = 10;

    /** 0 refresh, 1 load more; set by PageLoadListener before each load. */
    int loadMode;

    /**
     * This is read from the intent, so it is null when the screen is started without the topic id
     * extra.
     */
    String topicId;

    /**
     * Replaced by every successful detail response, including a null one.
     */
    TopicDetailResult topic;

    /**
     * Counts the non-empty pages loaded since the last refresh. The next request asks for
     * `currPage` + 1.
     */
    private int currPage;

    /**
     * The id of the last post loaded, sent as the paging cursor. It is 0 right after a refresh.
     */
    private long lastId;

    /**
     * The id of the post opened from this list, or 0 when no reload is due. `onRestart` consumes
     * it.
     */
    private long openedBbsId;

    private TitleView titleView;

    private TopicInfoViewNew topicInfoView;

    private XListView listView;

    private BbsAdapter adapter;

    /**
     * This is the only place shown that sets both the topic id and the initial title.
     */
    public static Intent createIntent(Context context, String topicId, String title) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_activity_topic_detail);
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle(getIntent().getStringExtra(EXTRA_TOPIC_TITLE));
        // The right-hand text is shown as the share label, while the click itself is taken by the
        // whole right layout.
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText("分享");
        titleView.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BbsShareDialog dialog = new BbsShareDialog(TopicDetailActivity.this);
                dialog.setOptionVisible(false);
                dialog.setOnShareListener(new TopicShareListener(TopicDetailActivity.this));
                dialog.show();
            }
        });

        topicInfoView = new TopicInfoViewNew(this);
        listView = (XListView) findView(R.id.xlist_topic_bbs);
        // The topic card is a header, so it scrolls together with the posts.
        listView.addHeaderView(topicInfoView);
        adapter = new BbsAdapter();
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new PageLoadListener(this));
        // Mode 0 makes the first page replace the adapter contents.
        loadMode = 0;
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The id is reset after the load starts, so a second return without opening another post
        // does not reload again.
        if (openedBbsId != 0) {
            new BbsInfoLoader().load(openedBbsId, new TopicInfoCallback(this));
            openedBbsId = 0;
        }
    }

    /**
     * The detail request and the first-page request are both sent at once, and neither waits for
     * the other.
     */
    final void refresh() {
        TopicDetailReqData reqData = new TopicDetailReqData();
        reqData.setTopicId(topicId);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<TopicDetailResult> createResponseData() {
                return new TopicDetailResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                topic = (TopicDetailResult) response;
                if (topic != null) {
                    titleView.setTitle(topic.getTitle());
                    topicInfoView.bindTopic(topic);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onError(Exception e) {
                onFailure(e.getMessage());
            }
        });
        // Paging must be reset before `loadPage` reads it. For example, after three pages
        // (`currPage` 3), a refresh asks for page 1 with `lastId` 0.
        currPage = 0;
        lastId = 0;
        loadPage();
    }

    /**
     * This sends the next page with the current cursor. It relies on `loadMode` already being 1 so
     * the response appends.
     */
    final void loadMore() {
        loadPage();
    }

    private void loadPage() {
        TopicBbsListReqData reqData = new TopicBbsListReqData();
        reqData.setTopicId(topicId);
        // Page numbers start at one, so `currPage` 0 requests page 1.
        reqData.setCurrPage(currPage + 1);
        reqData.setPageSize(PAGE_SIZE);
        reqData.setLastId(lastId);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<BbsIndexListResult> createResponseData() {
                return new BbsIndexListResponse();
            }

            @Override
            public void onSuccess(Object response) {
                BbsIndexListResult result = (BbsIndexListResult) response;
                // Clearing waits for the response, so the old rows stay visible while a refresh
                // runs. An empty first page still clears them.
                if (loadMode == 0) {
                    adapter.clear();
                }
                // The cursor and page count advance only on a non-empty page, so retrying after an
                // empty page asks for the same page again.
                if (result != null && result.getRows() != null && result.getRows().size() > 0) {
                    adapter.addAll(result.getRows());
                    lastId = result.getRows().get(result.getRows().size() - 1).getId();
                    currPage++;
                }
                // Load more stays on only after a full page: 10 rows leave it on, while 7 rows or
                // a null result turn it off.
                listView.setPullLoadEnable(result != null && result.getRows() != null
                        && result.getRows().size() >= PAGE_SIZE);
                stopLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure leaves `currPage` and `lastId` untouched, so the next attempt repeats
                // the same page.
                stopLoading();
                showToast(errorMsg);
            }

            @Override
            public void onError(Exception e) {
                onFailure(e.getMessage());
            }
        });
    }

    /**
     * Both indicators are stopped because either a refresh or a load more may be the one running.
     */
    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Replaces the row of a post loaded again with its new data.
     */
    final void onBbsInfoLoaded(BbsInfoResult result) {
        // This does a linear search by id and replaces only the first match at the same position.
        // If the post is no longer listed, nothing changes.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId() == result.getId()) {
                adapter.remove(adapter.getItem(i));
                adapter.insert(result, i);
                break;
            }
        }
    }

    /**
     * Sends the share through the chosen target and reports the outcome by toast, with a cancel
     * getting its own message rather than the failure toast.
     */
    final void share(ShareTarget shareTarget, SocialShareBean bean) {
        shareTarget.shareBean(bean, new ShareCallback() {
            @Override
            public void onSuccess() {
                ToastHelper.show(TopicDetailActivity.this, "分享成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showFailure(TopicDetailActivity.this, msg);
            }

            @Override
            public void onCancel() {
                ToastHelper.show(TopicDetailActivity.this, "分享已取消");
            }
        });
    }

    private class BbsAdapter extends ArrayAdapter<BbsInfoResult> {

        BbsAdapter() {
            // The resource id is 0 because `getView` below inflates its own layout and never uses
            // the `ArrayAdapter` default.
            super(TopicDetailActivity.this, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.bbs_item_user_bbs, parent, false);
            }
            final BbsInfoResult bbs = getItem(position);
            UserBbsListAdapter.bindAuthor((AuthorInfoView) convertView.findViewById(R.id.bbs_item_author), bbs);
            ((TextView) convertView.findViewById(R.id.bbs_item_content)).setText(bbs.getContent());
            ((TextView) convertView.findViewById(R.id.bbs_item_state)).setText("评论 " + bbs.getReply());
            // Clicks are set on each row view rather than through an item click listener, so the
            // header row does not shift which post opens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is recorded before the detail screen starts so that `onRestart` can
                    // reload this post when the user comes back.
                    openedBbsId = bbs.getId();
                    Intent intent = new Intent(TopicDetailActivity.this, BbsNoteDetailActivity.class);
                    intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, bbs.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
