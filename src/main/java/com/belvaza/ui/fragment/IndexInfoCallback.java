/*
 * Handles the reply to the home index request. It caches the result and the school info, registers
 * the school info as a bean and fills the adapter. It then calls the fragment's sub-app, banner
 * and result handlers. The first successful load also starts the personalised feed. Finally, a
 * shortcut business id held by the host IndexActivity is matched against the returned sub apps,
 * and the match is launched. Failures and errors do nothing, so the screen keeps its earlier or
 * cached state.
 */
package com.belvaza.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.db.LocalCache;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.index.IndexInfoResponseData;
import com.belvaza.rest.entities.index.IndexInfoResult;
import com.belvaza.rest.entities.index.SchoolInfo;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.ui.activity.IndexActivity;

import java.util.List;

class IndexInfoCallback implements ResponseCallback {
   final FragmentHomeNew fragment;

   IndexInfoCallback(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   public void handleIndexInfo(IndexInfoResult result) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
         if(result != null) {
            LocalCache.getInstance().saveIndexInfo(JSON.toJSONString(result));
            LocalCache.getInstance().saveSchoolInfo(JSON.toJSONString(result.getSchoolInfo()));
            ((AppBeanFactory)BeanFactoryHelper.getBeanFactory()).putBean(SchoolInfo.class, result.getSchoolInfo());
            // An empty talent tab name leaves the value stored in EcardBalanceStore unchanged.
            if(!TextUtils.isEmpty(result.getTalentTabName())) {
               BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class).setTalentTabName(result.getTalentTabName());
            }

            this.fragment.homeAdapter.setSchoolInfo(result.getSchoolInfo());
            ApplicationPreference.getInstance().setSchoolBadgeUrl(result.getSchoolInfo().getIcon());
            this.fragment.homeAdapter.setTalents(result.getTalentInfo());
            this.fragment.updateSubApps(result.getSubApps());
            this.fragment.refreshBanners(result.getBannerInfo());
            this.fragment.homeAdapter.notifyDataSetChanged();
            this.fragment.handleIndexResult(result);
            // firstLoad makes only the first successful index reply start the feed with refresh
            // true; later replies, such as reloads after a network restore, do not reload it here.
            if(this.fragment.firstLoad) {
               this.fragment.firstLoad = false;
               this.fragment.loadChoiceForYou(true);
            }

            IndexActivity indexActivity = (IndexActivity)this.fragment.getActivity();
            String shortcutBusiness = indexActivity.getShortcutBusiness();
            if(!TextUtils.isEmpty(shortcutBusiness)) {
               List subApps = result.getSubApps();

               // The first sub app whose id equals the shortcut id is launched, and the method
               // returns at once. For example, with shortcut id "a" and sub apps with ids "b" and
               // "a", the second is opened.
               for(int i = 0; i < subApps.size(); ++i) {
                  if(shortcutBusiness.equals(((SubApp)subApps.get(i)).getId())) {
                     SubAppLauncher subAppLauncher = new SubAppLauncher(this.fragment.getActivity());
                     subAppLauncher.onAppClick((SubApp)subApps.get(i));
                     return;
                  }
               }

               // Reached only when no sub app id matches, so the user gets a toast instead of a
               // launch.
               this.fragment.showToast("\u8BE5\u63D2\u4EF6\u5DF2\u7ECF\u4E0B\u67B6");
            }

         }
      }
   }

   @Override
   public ResponseData<IndexInfoResult> createResponseData() {
      return new IndexInfoResponseData();
   }

   @Override
   public void onError(Exception e) {
      this.onFailure(e.getMessage());
   }

   @Override
   public void onFailure(String message) {
   }

   @Override
   public void onSuccess(Object o) {
      this.handleIndexInfo((IndexInfoResult)o);
   }
}
