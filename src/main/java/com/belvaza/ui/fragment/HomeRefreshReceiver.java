package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.support.SystemApplication;

class HomeRefreshReceiver extends BroadcastReceiver {
   final FragmentHomeNew fragment;

   HomeRefreshReceiver(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Reacts only to SystemApplication.ACTION_HOME_REFRESH. Any other action is ignored.
      if(intent.getAction().equals(SystemApplication.ACTION_HOME_REFRESH)) {
         this.fragment.requestIndexData();
      }

   }
}
