/*
 * Handles a tap on one home-page banner by choosing a path from the banner's runtime type. Banners
 * of either ad type go to the matching loader on the fragment. Any other banner is logged and
 * opened in a web view only when it carries a URL.
 */
package com.belvaza.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.belvaza.advert.adhub.AdHubBannerInfo;
import com.belvaza.rest.entities.index.BannerInfo;
import com.belvaza.rest.entities.index.IflyBannerInfo;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.webview.activity.WXWebViewActivity;

class BannerClickListener implements View.OnClickListener {
   final FragmentHomeNew fragment;
   final BannerInfo banner;

   BannerClickListener(FragmentHomeNew fragment, BannerInfo banner) {
      this.fragment = fragment;
      this.banner = banner;
   }

   @Override
   public void onClick(View view) {
      if(this.banner instanceof IflyBannerInfo) {
         // Both ad branches pass the same 2 and false to their loader and differ only in which
         // loader and which ad model they use.
         this.fragment.xunfeiAdLoader.handleClick(2, ((IflyBannerInfo)this.banner).getXunfeiAdMode(), false);
      } else if(this.banner instanceof AdHubBannerInfo) {
         this.fragment.adHubAdLoader.handleClick(2, ((AdHubBannerInfo)this.banner).getAdHubModel(), false);
      } else {
         try {
            // A banner with a null or empty URL is ignored, with no log and no toast.
            if(!TextUtils.isEmpty(this.banner.getUrl())) {
               this.fragment.saveNfcLog(0, String.valueOf(this.banner.getId()), "点击Banner", "主页", null);
               BehaviorAnalysisUtil.logBannerClick(this.fragment.getActivity(), this.banner.getUrl());
               WXWebViewActivity.open(this.fragment.getActivity(), "", this.banner.getUrl());
            }
         } catch (Exception e) {
            ToastHelper.show(this.fragment.getActivity(), "打开失败：地址不合法");
         }

      }
   }
}
