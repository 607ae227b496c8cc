/*
 * Feeds the circle home list: position 0 is one cached header widget built from the circle detail
 * and the pinned posts, and the positions after it show the ArrayAdapter's posts, shifted by one.
 * Binding the last post row calls AdapterListener.onLoadMore at most once per page, and
 * setHasMore, called when a page arrives, lets it fire again. Taps on a row and on its menu go to
 * ItemListener, but a post still being published asynchronously is not opened.
 */
package com.belvaza.interest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.adapter.UserBbsListAdapter;
import com.belvaza.bbswidget.AuthorInfoView;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.widget.InterestHomeInfoWidget;
import com.belvaza.rest.entities.bbs.BbsInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an interest circle's home. Row 0 is the circle header (tagged "interest_info", with
 * the pinned posts); the rows after it are the circle's posts, so getCount() is the number of
 * posts plus one and getItem(i) is the i-th post.
 */
public class InterestBbsAdapter extends ArrayAdapter<BbsInfoResult> {

    /** 列表滑到最后一条帖子、且还有下一页时，要求加载下一页 */
    public interface AdapterListener {
        void onLoadMore();
    }

    /** 帖子条目的点击 */
    public interface ItemListener {
        void onItemClick(BbsInfoResult bbs);

        void onMenuClick(BbsInfoResult bbs);
    }

    /**
     * A single header instance serves every bind of row 0; it is never recycled into a post row.
     */
    private InterestHomeInfoWidget headerView;

    private InterestDetail detail;

    private List<BbsInfoResult> topBbsList = new ArrayList<>();

    private AdapterListener adapterListener;

    private ItemListener itemListener;

    /**
     * Together with loadingMore, this lets load-more fire only while another page exists and no
     * request is outstanding.
     */
    private boolean hasMore;

    private boolean loadingMore;

    public InterestBbsAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the ListView from passing the header as convertView for a post row,
        // or a post row for the header.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getHeaderView();
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.bbs_item_school_bbs, parent, false);
        }
        // Minus one because row 0 is the header.
        final BbsInfoResult bbs = getItem(position - 1);
        // Example: with 20 posts getCount is 21, so the last row is position 20. Binding it while
        // hasMore is true sets loadingMore and asks once for the next page; later binds of that
        // row do nothing until setHasMore runs.
        if (position == getCount() - 1 && hasMore && !loadingMore && adapterListener != null) {
            loadingMore = true;
            adapterListener.onLoadMore();
        }
        AuthorInfoView authorView = (AuthorInfoView) convertView.findViewById(R.id.bbs_item_author);
        UserBbsListAdapter.bindAuthor(authorView, bbs);
        authorView.setAdminVisible(bbs.isIsAdmin());
        authorView.setSchoolVisibility(0);
        ((TextView) convertView.findViewById(R.id.bbs_item_content)).setText(bbs.getContent());
        TextView stateText = (TextView) convertView.findViewById(R.id.bbs_item_state);
        // Asynchronously published posts show sending or failure text instead of the reply count;
        // pinned posts get a prefix in front of the count.
        if (bbs.isAsyncPublishBbs()) {
            stateText.setText(bbs.isIsAsyncPublishFailed() ? "发送失败：" + bbs.getAsyncPublishFailesMsg() : "正在发送…");
        } else {
            stateText.setText((isTopBbs(bbs.getId()) ? "置顶  " : "") + "评论 " + bbs.getReply());
        }
        View moreView = convertView.findViewById(R.id.bbs_item_more);
        // The menu is hidden while a post is being published asynchronously.
        moreView.setVisibility(bbs.isAsyncPublishBbs() ? View.GONE : View.VISIBLE);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMenuClick(bbs);
                }
            }
        });
        // Both click listeners are reset on each bind, so a recycled row acts on the post it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && !bbs.isAsyncPublishBbs()) {
                    itemListener.onItemClick(bbs);
                }
            }
        });
        return convertView;
    }

    private InterestHomeInfoWidget getHeaderView() {
        if (headerView == null) {
            headerView = new InterestHomeInfoWidget(getContext());
            headerView.setTag("interest_info");
        }
        headerView.bind(detail);
        headerView.setBbsList(topBbsList);
        // super.getCount excludes the header, so the no-posts notice appears only once the detail
        // is set and there are neither regular nor pinned posts.
        boolean empty = super.getCount() == 0 && topBbsList.isEmpty();
        headerView.setNoBbsVisible(detail != null && empty);
        // A circle that is not open to the user shows the notice instead of its posts.
        headerView.setNoOpenVisible(detail != null && !detail.isOpen() && detail.getUserType() == -1);
        // The spacer shows only when at least one regular post follows the header.
        headerView.setSpaceVisible(super.getCount() > 0);
        return headerView;
    }

    /** 一页加载完成：还有没有下一页 */
    public void setHasMore(boolean hasMore) {
        // Clearing loadingMore here lets the next bind of the last row request another page.
        this.hasMore = hasMore;
        this.loadingMore = false;
    }

    public void setDetail(InterestDetail detail) {
        this.detail = detail;
    }

    public void setTopBbs(List<BbsInfoResult> topBbs) {
        // Null becomes a new empty list so the header and isTopBbs can iterate without a null
        // check; a non-null list is kept as given.
        topBbsList = topBbs == null ? new ArrayList<BbsInfoResult>() : topBbs;
    }

    public boolean isTopBbs(long bbsId) {
        // A linear scan, run each time a post row is bound.
        for (BbsInfoResult bbs : topBbsList) {
            if (bbs.getId() == bbsId) {
                return true;
            }
        }
        return false;
    }

    /** 当前列表中的帖子（不含头部） */
    public List<BbsInfoResult> getBbsList() {
        // Builds a new list over super.getCount so the header row is left out; changing the
        // returned list does not change the adapter.
        List<BbsInfoResult> list = new ArrayList<>();
        for (int i = 0; i < super.getCount(); i++) {
            list.add(getItem(i));
        }
        return list;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }
}
