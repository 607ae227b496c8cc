package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.bbs.business.TopicCardBusiness.TopicCardListener;
import com.belvaza.bbs.model.TopicCardResult;

import java.util.List;

class TopicCardCallback implements TopicCardListener {
   final List extraItems;
   final FragmentBbsListItem owner;

   TopicCardCallback(FragmentBbsListItem fragment, List list) {
      this.owner = fragment;
      this.extraItems = list;
   }

   @Override
   public void onTopicCardLoaded(TopicCardResult result) {
      List cards = null;
      // A null result passes null cards to mergeTopicCards.
      if(result != null) {
         cards = result.getList();
      }

      Object topics = this.owner.mergeTopicCards(this.owner.dataList, cards);
      // Extra items go in only on a full page (at least pageSize entries) and only when
      // topicCardIndex is non-negative.
      if(topics != null && ((List)topics).size() >= this.owner.pageSize) {
         if(this.extraItems != null && this.owner.topicCardIndex >= 0) {
            FragmentBbsListItem.insertTopicCards(this.owner, (List)topics, this.extraItems, this.owner.topicCardIndex);
         }
      }

      this.owner.bbsAdapter.setData((List)topics);
      // A page shorter than pageSize ends paging. For example, 8 rows with pageSize 10 turns off
      // load-more on both the list view and the fragment flag.
      if(((List)topics).size() < this.owner.pageSize) {
         this.owner.xListView.setPullLoadEnable(false);
         this.owner.hasMore = false;
      } else {
         this.owner.xListView.setPullLoadEnable(true);
         this.owner.hasMore = true;
      }

      // The empty view follows the adapter count after setData.
      if(this.owner.bbsAdapter.getCount() == 0) {
         this.owner.emptyView.setVisibility(View.VISIBLE);
      } else {
         this.owner.emptyView.setVisibility(View.GONE);
      }
   }
}
