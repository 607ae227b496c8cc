/*
 * Connects a click to SearchUserItemWidget.followUser for the user model captured at construction;
 * the widget carries out the follow itself.
 */
package com.belvaza.basebusiness.widget;

import android.view.View;

import com.belvaza.basebusiness.model.SearchAllResult;

class SearchUserClickListener implements View.OnClickListener {

    SearchUserClickListener(SearchUserItemWidget searchUserItemWidget,
                            final SearchAllResult.SearchAllUserModel user) {
        this.widget = searchUserItemWidget;
        this.model = user;
    }

    final SearchUserItemWidget widget;
    final SearchAllResult.SearchAllUserModel model;

    @Override
    public void onClick(View v) {
        widget.followUser(model);
    }
}
