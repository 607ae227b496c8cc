/*
 * Shows a combined search result as one flat list, in which header models introduce groups of
 * user, topic, school, interest and BbsInfoResult rows. getItemViewType picks the row type from
 * the class of the stored object. getView builds or reuses the matching widget, fills it,
 * highlights the keyword and sets dividers from the types of neighbouring rows. A tap on a
 * header's more control reaches the OnHeaderMoreListener through a SearchHeaderClickListener.
 */
package com.belvaza.basebusiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.basebusiness.model.SearchAllHeaderModel;
import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.basebusiness.widget.SearchAllHeaderWidget;
import com.belvaza.basebusiness.widget.SearchBbsItemWidget;
import com.belvaza.basebusiness.widget.SearchInterestItemWidget;
import com.belvaza.basebusiness.widget.SearchSchoolItemWidget;
import com.belvaza.basebusiness.widget.SearchTopicItemWidget;
import com.belvaza.basebusiness.widget.SearchUserItemWidget;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.topic.support.KeywordHighlighter;

public class SearchAllAdapter extends ArrayAdapter<Object> {

    /**
     * getViewTypeCount returns TYPE_COUNT, which must stay above every type value here.
     */
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_USER  = 1;
    private static final int TYPE_SCHOOL = 2;
    private static final int TYPE_INTEREST = 3;
    private static final int TYPE_BBS = 4;
    private static final int TYPE_HEADER = 5;
    private static final int TYPE_COUNT = 6;

    /**
     * One highlighter serves all rows. After setKeyword, only rows bound afterwards show the new
     * keyword.
     */
    private KeywordHighlighter keywordHighlighter;
    /**
     * Package-private so that SearchHeaderClickListener can read it at click time.
     */
    OnHeaderMoreListener headerListener;

    public SearchAllAdapter(Context context) {
        super(context, 0);
        keywordHighlighter = new KeywordHighlighter();
    }

    private int getNextViewType(int index) {
        // Returns -1 past the end, so the last row never matches a type and shows no same-type
        // divider.
        if (index + 1 >= getCount()) {
            return -1;
        }
        return getItemViewType(index + 1);
    }

    public void setHeaderListener(OnHeaderMoreListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setKeyword(String keyword) {
        keywordHighlighter.setKeyword(keyword);
    }

    @Override
    public int getItemViewType(int position) {
        // Any object not matched below is treated as a BBS row, and getView casts it to
        // BbsInfoResult.
        Object o = getItem(position);
        if (o instanceof SearchAllHeaderModel) {
            return TYPE_HEADER;
        }
        if (o instanceof SearchAllResult.SearchAllUserModel) {
            return TYPE_USER;
        }
        if (o instanceof SearchAllResult.SearchAllTopicModel) {
            return TYPE_TOPIC;
        }
        if (o instanceof SearchAllResult.SearchAllSchoolModel) {
            return TYPE_SCHOOL;
        }
        if (o instanceof SearchAllResult.SearchAllInterestModel) {
            return TYPE_INTEREST;
        }
        // BbsInfoResult
        return TYPE_BBS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (TYPE_HEADER == type) {
            if (convertView == null) {
                convertView = new SearchAllHeaderWidget(getContext());
            }
            SearchAllHeaderModel header = (SearchAllHeaderModel) getItem(position);
            SearchAllHeaderWidget widget = (SearchAllHeaderWidget) convertView;
            widget.setTitle(header.getTitle());
            widget.setMoreVisible(header.isMore());

            // A new listener is made on each bind, so a reused header view reports the header it
            // now shows rather than the one it was built for.
            widget.setOnMoreClickListener(new SearchHeaderClickListener(this, header));
        } else if (TYPE_USER == type) {
            if (convertView == null) {
                convertView = new SearchUserItemWidget(getContext());
            }
            SearchAllResult.SearchAllUserModel model = (SearchAllResult.SearchAllUserModel)getItem(position);
            SearchUserItemWidget widget = (SearchUserItemWidget) convertView;
            widget.setData(model);
            widget.setHighlightText(keywordHighlighter.highlight((CharSequence) model.getName()));
            // A divider appears only between two user rows. For rows header, user, user, topic,
            // the first user row shows a divider and the second does not.
            widget.setDividerVisible(getNextViewType(position) == TYPE_USER);
        } else if (TYPE_TOPIC == type) {
            if (convertView == null) {
                convertView = new SearchTopicItemWidget(getContext());
            }

            SearchAllResult.SearchAllTopicModel model = (SearchAllResult.SearchAllTopicModel)getItem(position);
            SearchTopicItemWidget widget = (SearchTopicItemWidget) convertView;
            widget.setData(model);
            widget.setHighlightText(keywordHighlighter.highlight((CharSequence) model.getTitle()));
            // Same rule as for users: a divider only when the next row is also a topic.
            widget.setDividerVisible(getNextViewType(position) == TYPE_TOPIC);
        } else if (TYPE_SCHOOL == type) {
            if (convertView == null) {
                convertView = new SearchSchoolItemWidget(getContext());
            }

            SearchAllResult.SearchAllSchoolModel model = (SearchAllResult.SearchAllSchoolModel)getItem(position);
            SearchSchoolItemWidget widget = (SearchSchoolItemWidget) convertView;
            widget.setData(model);
            widget.setHighlightText(keywordHighlighter.highlight((CharSequence) model.getCustomerName()));
            // Divider only when the next row is also a school.
            widget.setDividerVisible(getNextViewType(position) == TYPE_SCHOOL);
        } else if (TYPE_INTEREST == type) {
            if (convertView == null) {
                convertView = new SearchInterestItemWidget(getContext());
            }

            SearchAllResult.SearchAllInterestModel model = (SearchAllResult.SearchAllInterestModel)getItem(position);
            SearchInterestItemWidget widget = (SearchInterestItemWidget) convertView;
            widget.setData(model);
            widget.setHighlightText(keywordHighlighter.highlight((CharSequence) model.getName()));
            // Divider only when the next row is also an interest.
            widget.setDividerVisible(getNextViewType(position) == TYPE_INTEREST);
        } else if (TYPE_BBS == type) {
            if (convertView == null) {
                convertView = new SearchBbsItemWidget(getContext());
            }

            BbsInfoResult model = (BbsInfoResult) getItem(position);
            SearchBbsItemWidget widget = (SearchBbsItemWidget) convertView;
            // The widget receives the highlighter itself rather than a highlighted string and
            // applies it to its own text.
            widget.setHighlighter(keywordHighlighter);
            widget.setData(model);
            // A fixed source label is passed with each BBS row.
            widget.setSource("搜索-综合");

            // BBS rows check the previous row instead: no divider directly below a header, a
            // divider otherwise, including at position 0.
            if (position > 0) {
                int beforeType = getItemViewType(position - 1);
                if (TYPE_HEADER == beforeType) {
                    widget.setDividerVisible(false);
                } else {
                    widget.setDividerVisible(true);
                }
            } else {
                widget.setDividerVisible(true);
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public interface OnHeaderMoreListener {
        /**
         * index is the getGoIndex value of the tapped header.
         */
        void onHeaderMoreClick(int index);
    }
}
