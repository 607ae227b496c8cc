/*
 * Turns a tap on a topic row into an intent built from the topic's id and title and starts it from
 * SearchTopicFragment.
 */
package com.belvaza.basebusiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvaza.rest.entities.bbs.TopicDetailResult;
import com.belvaza.ui.activity.bbs.TopicDetailActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTopicFragment fragment;

    TopicItemClickListener(SearchTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count have no topic behind them and are ignored.
        if (position < this.fragment.adapter.getCount()) {
            TopicDetailResult item = (TopicDetailResult)this.fragment.adapter.getItem(position);
            Intent intent = TopicDetailActivity.createIntent(this.fragment.getContext(), item.getId(), item.getTitle());
            this.fragment.startActivity(intent);
        }

    }
}
