/*
 * Shows one school's page in a list: position 0 is always one cached header widget, and each later
 * position p draws post p - 1 into a recycled row. The header reads the stored school info and
 * empty flag each time row 0 is drawn. Its tap asks the callback for a refresh only while the
 * empty state is shown. The setters only store values, so callers must call notifyDataSetChanged
 * before a new school or empty flag reaches the screen. Listeners are read at click time, so they
 * may be set at any point.
 */
package com.belvaza.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.model.SchoolDetailsResult;
import com.belvaza.bbs.widget.SchoolDetailsHeadWidget;
import com.belvaza.bbswidget.AuthorInfoView;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;

/**
 * The list of a school's page. Row 0 is the school header (tagged "school_info"); the rows after
 * it are the school's posts, so getCount() is the number of posts plus one. A tap on a post opens
 * it; its more button goes to the OnItemMoreClickListener.
 */
public class SchoolBbsListAdapter extends ArrayAdapter<BbsInfoResult> {

    public interface OnItemMoreClickListener {
        void onMoreClick(BbsInfoResult result);
    }

    public interface Callback {
        /** 空状态下点了刷新 */
        void onRefresh();

        void onEmptyStateChanged(boolean isEmpty);
    }

    private SchoolDetailsHeadWidget headerView;

    private SchoolDetailsResult.SchoolInfo customer;

    private boolean showEmpty;

    private OnItemMoreClickListener moreClickListener;

    private Callback callback;

    public SchoolBbsListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getCount() {
        // The extra row is the header, so an empty post list still has a count of 1.
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the header out of the post rows' recycling, so a post row's
        // convertView is never the header widget.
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
        // Shifted by one for the header: position 3 shows getItem(2), the third post.
        final BbsInfoResult result = getItem(position - 1);
        UserBbsListAdapter.bindAuthor((AuthorInfoView) convertView.findViewById(R.id.bbs_item_author), result);
        ((TextView) convertView.findViewById(R.id.bbs_item_content)).setText(result.getContent());
        ((TextView) convertView.findViewById(R.id.bbs_item_state)).setText("评论 " + result.getReply());
        // Both listeners are set again on every bind because the row may be recycled from another
        // post; each one captures this bind's result.
        convertView.findViewById(R.id.bbs_item_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(result);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BbsNoteDetailActivity.class);
                intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, result.getId());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Built only once and reused afterwards; later calls just rebind it.
     */
    private SchoolDetailsHeadWidget getHeaderView() {
        if (headerView == null) {
            headerView = new SchoolDetailsHeadWidget(getContext());
            headerView.setTag("school_info");
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header tap counts as a refresh request only while the no-posts notice is
                    // shown.
                    if (showEmpty && callback != null) {
                        callback.onRefresh();
                    }
                }
            });
        }
        // Until school info is set, the header is not bound and keeps what it showed before.
        if (customer != null) {
            headerView.bindSchoolInfo(customer);
        }
        headerView.setNoBbsVisible(showEmpty);
        return headerView;
    }

    public void setCustomer(SchoolDetailsResult.SchoolInfo customer) {
        this.customer = customer;
    }

    public void setShowEmpty(boolean showEmpty) {
        // The callback hears only real changes; setting the same value twice fires nothing the
        // second time.
        boolean changed = this.showEmpty != showEmpty;
        this.showEmpty = showEmpty;
        if (changed && callback != null) {
            callback.onEmptyStateChanged(showEmpty);
        }
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
