/*
 * Turns the ad load outcome into a list for the owning forum-list fragment. It passes a list
 * holding only the owner's adItem when a response exists, and null when there is none or the load
 * failed.
 */
package com.belvaza.ui.fragment;

import com.belvaza.advert.AdLoadListener;
import com.belvaza.advert.AdResponse;

import java.util.ArrayList;
import java.util.List;

class BbsListItemAdCallback implements AdLoadListener {
   final FragmentBbsListItem owner;

   BbsListItemAdCallback(FragmentBbsListItem fbli) {
      this.owner = fbli;
   }

   @Override
   public void onAdPrepared() {
   }

   @Override
   public void onAdError(int code, String msg) {
      FragmentBbsListItem.onAdListLoaded(this.owner, (List)null);
   }

   @Override
   public void onAdLoaded(AdResponse data) {
      if(data.isExistAdResponse()) {
         List newAdList = new ArrayList();
         // The list holds the owner's existing adItem rather than anything taken from data.
         newAdList.add(this.owner.adItem);
         FragmentBbsListItem.onAdListLoaded(this.owner, newAdList);
      } else {
         FragmentBbsListItem.onAdListLoaded(this.owner, (List)null);
      }

   }

   @Override
   public void onAdFinished() {
   }
}
