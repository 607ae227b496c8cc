/*
 * Lists user search results, each in a SearchUserItemWidget with the current keyword highlighted
 * in the user's name.
 */
package com.belvaza.basebusiness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.basebusiness.widget.SearchUserItemWidget;
import com.belvaza.topic.support.KeywordHighlighter;

public class SearchUserAdapter extends ArrayAdapter<SearchAllResult.SearchAllUserModel> {

    private KeywordHighlighter keywordHighlighter = new KeywordHighlighter();

    public SearchUserAdapter(Context context) {
        super(context, 0);
    }

    public void setKeyword(String keyword) {
        keywordHighlighter.setKeyword(keyword);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = new SearchUserItemWidget(getContext());
        }
        SearchAllResult.SearchAllUserModel model = getItem(position);
        SearchUserItemWidget widget = (SearchUserItemWidget) convertView;
        widget.setData(model);
        widget.setHighlightText(keywordHighlighter.highlight((CharSequence) model.getName()));
        // Bottom divider on every row except the last, top divider only on the first. For example,
        // with 3 users, rows 0 and 1 show a bottom divider and only row 0 shows a top one.
        widget.setDividerVisible(position != (getCount() - 1));
        widget.setTopDividerVisible(position == 0);

        return convertView;
    }
}
