/*
 * Receives one page of the home feed and merges it into the fragment's adapter, list view and page
 * counter. On success, page 1 is cached and replaces the adapter contents, and later pages are
 * appended. curPage advances and the list shows either load-more complete or an end marker. Errors
 * and failures go to finishLoading, whose outcome depends on the refresh flag.
 */
package com.belvaza.ui.fragment;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.ChoiceForYouResponse;
import com.belvaza.basebusiness.model.ChoiceForYouResult;
import com.belvaza.db.LocalCache;
import com.belvaza.net.ResponseCallback;

class ChoiceForYouCallback implements ResponseCallback {
   final boolean refresh;
   final FragmentHomeNew fragment;

   ChoiceForYouCallback(FragmentHomeNew fragment, boolean refresh) {
      this.fragment = fragment;
      this.refresh = refresh;
   }

   /**
    * The message argument is not used. With refresh set, curPage advances and load-more is marked
    * complete only if the adapter already holds items. Without refresh, the list shows its
    * load-failed state.
    */
   private void finishLoading(String message) {
      this.fragment.homeListView.stopLoading();
      if(this.refresh) {
         if(this.fragment.homeAdapter.getChoiceCount() > 0) {
            ++this.fragment.curPage;
            this.fragment.homeListView.loadMoreComplete();
         }
      } else {
         this.fragment.homeListView.showLoadFailed();
      }

   }

   public void handleChoiceForYou(ChoiceForYouResult result) {
      // A result that arrives after the activity has gone or is finishing, or one with no rows,
      // changes nothing.
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
         if(result != null && result.getRows() != null) {
            // Auto-notify is turned off so that clear and addAll do not each redraw; the single
            // notifyDataSetChanged below covers both.
            this.fragment.homeAdapter.setNotifyOnChange(false);
            if(this.fragment.curPage == 1) {
               LocalCache.getInstance().saveChoiceForYou(JSONObject.toJSONString(result));
               this.fragment.homeAdapter.clear();
            }

            this.fragment.homeAdapter.addAll(result.getRows());
            this.fragment.homeAdapter.notifyDataSetChanged();
            ++this.fragment.curPage;
            this.fragment.homeListView.stopLoading();
            // A short page means the end of the feed. For example, pageSize 10 with 7 rows ends
            // loading, and the end text is empty when the adapter has no items. A full page of 10
            // marks load-more complete, so another page can be asked for.
            if(result.getRows().size() < result.getPageSize()) {
               if(this.fragment.homeAdapter.getChoiceCount() == 0) {
                  this.fragment.homeListView.loadMoreEnd("");
               } else {
                  this.fragment.homeListView.loadMoreEnd("已经到底了");
               }
            } else {
               this.fragment.homeListView.loadMoreComplete();
            }

         }
      }
   }

   @Override
   public ResponseData<ChoiceForYouResult> createResponseData() {
      return new ChoiceForYouResponse();
   }

   @Override
   public void onError(Exception message) {
      this.finishLoading(message.getMessage());
   }

   @Override
   public void onFailure(String message) {
      this.finishLoading(message);
   }

   @Override
   public void onSuccess(Object o) {
      this.handleChoiceForYou((ChoiceForYouResult)o);
   }
}
