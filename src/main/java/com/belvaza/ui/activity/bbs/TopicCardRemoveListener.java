/*
 * Finishes removing a topic card once its animation ends. The item is dropped from the adapter's
 * data and the view is tagged true. The list is then redrawn and the adapter's card listener is
 * told the card's id.
 */
package com.belvaza.ui.activity.bbs;

import android.view.animation.Animation;

import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.bbs.widget.TopicCardWidget;

class TopicCardRemoveListener implements Animation.AnimationListener{
	
	final TopicCardAdapter adapter;
	final TopicCardResult.TopicCardItem item;
	final TopicCardWidget view;
	
	TopicCardRemoveListener(TopicCardAdapter adapter, TopicCardResult.TopicCardItem item, TopicCardWidget view){
		this.adapter = adapter;
		this.item = item;
		this.view = view;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// Removal waits for the animation to end, so the card stays in the data until the
		// animation has played.
		adapter.getData().remove(item);
		view.setTag(true);
		adapter.notifyDataSetChanged();
		// cardListener is called without a null check, so it must be set on the adapter before any
		// removal animation ends.
		adapter.cardListener.onCardRemoved(item.getTopicCardId());
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
