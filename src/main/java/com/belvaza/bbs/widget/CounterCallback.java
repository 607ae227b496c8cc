/*
 * Forwards a count change from TopicSource to AttentionBusiness, submitting the owner's item id
 * with the new count. Completion goes to a DelayedRefreshCallback holding this callback and the
 * count, and the cast to int wraps any count above Integer.MAX_VALUE.
 */
package com.belvaza.bbs.widget;

import com.belvaza.bbs.adapter.TopicSource;
import com.belvaza.bbs.business.AttentionBusiness;

class CounterCallback implements TopicSource.CountListener {
    final CountViewHolder owner;
    final TopicSource source;
    CounterCallback(CountViewHolder owner, TopicSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onCountChanged(long count) {
        new AttentionBusiness(owner.view.getContext()).submit(owner.itemId, (int)count, new DelayedRefreshCallback(this, count));
    }
}
