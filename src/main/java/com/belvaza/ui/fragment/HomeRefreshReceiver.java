/*
 * Broadcast receiver tied to one home fragment that asks it to request its index data again after
 * a network-restore broadcast.
 */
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
      // Reacts only to SystemApplication.NET_RESTORE_ACTION. Any other action is ignored.
      if(intent.getAction().equals(SystemApplication.NET_RESTORE_ACTION)) {
         // Only requests a reload; the reply is handled by whatever callback requestIndexData
         // uses.
         this.fragment.requestIndexData();
      }

   }
}
