package com.belvaza.bbs.widget;

import android.view.View;

import com.belvaza.bbs.adapter.TopicSource;

/**
 * The follow button of a user's home page: a tap follows the user (itemId), or unfollows one
 * already followed, through the row's TopicSource.
 */
class CountViewHolder implements View.OnClickListener {
    final HomePageInfoWidget view;
    final long itemId;
    private final TopicSource source = new TopicSource();

    CountViewHolder(HomePageInfoWidget view, long itemId) {
        this.view = view;
        this.itemId = itemId;
        source.setCountListener(new CounterCallback(this, source));
    }

    @Override
    public void onClick(View v) {
        if (view.attentionState == 2) {
            source.setCount(0);
        } else if (view.attentionState == 3) {
            source.setCount(1);
        }
    }
}
