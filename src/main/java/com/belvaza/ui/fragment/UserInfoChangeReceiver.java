/*
 * Keeps the home fragment in step with two broadcasts. A user-info change reloads the logged-in
 * user from the bean factory, refreshes the user view in the adapter and requests index data
 * again. A sub-app click only refreshes the adapter's sub-app views.
 */
package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;

/**
 * 用户信息变化监听器
 */
class UserInfoChangeReceiver extends BroadcastReceiver {
   final FragmentHomeNew fragment;

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("com.belvaza.ui.activity.mysetting.userinfo_change")) {
         // The user is read again from the bean factory before the adapter refresh, so the refresh
         // sees the new value.
         this.fragment.loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
         this.fragment.homeAdapter.refreshUserInfo();
         this.fragment.requestIndexData();
      } else if("action_sub_app_click".equals(intent.getAction())) {
         this.fragment.homeAdapter.refreshSubApps();
      }

   }

   UserInfoChangeReceiver(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }
}
