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
    * If a failed refresh finds rows already in the adapter, it still advances pageIndex and offers
    * load-more. A failed load-more shows the load-failed footer.
    */
   private void finishLoading(String message) {
      this.fragment.listView.onLoadFinished();
      if(this.refresh) {
         if(this.fragment.adapter.getDataCount() > 0) {
            ++this.fragment.pageIndex;
            this.fragment.listView.showLoadMore();
         }
      } else {
         this.fragment.listView.showLoadFailed();
      }

   }

   public void handleChoiceForYou(ChoiceForYouResult result) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
         if(result != null && result.getRows() != null) {
            // Change notifications are held until all rows are added, then sent once.
            this.fragment.adapter.setNotifyOnChange(false);
            // Page 1 replaces the adapter contents and is the only page cached locally.
            if(this.fragment.pageIndex == 1) {
               LocalCache.getInstance().saveChoiceForYou(JSONObject.toJSONString(result));
               this.fragment.adapter.clear();
            }

            this.fragment.adapter.addAll(result.getRows());
            this.fragment.adapter.notifyDataSetChanged();
            ++this.fragment.pageIndex;
            this.fragment.listView.onLoadFinished();
            // A page shorter than its pageSize ends paging, for example 7 rows of 10. An empty
            // list shows no footer text.
            if(result.getRows().size() < result.getPageSize()) {
               if(this.fragment.adapter.getDataCount() == 0) {
                  this.fragment.listView.showNoMoreData("");
               } else {
                  this.fragment.listView.showNoMoreData("已经到底了");
               }
            } else {
               this.fragment.listView.showLoadMore();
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
