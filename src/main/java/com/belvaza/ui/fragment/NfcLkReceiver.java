/*
 * Listens for two NFC success broadcasts and hands each one's action and its KEY_RES_DATA extra to
 * the fragment's handleNfcResult. Any other action is ignored. The fragment tells the two results
 * apart by the action string it receives.
 */
package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NfcLkReceiver extends BroadcastReceiver {
   final FragmentHomeNew fragment;

   NfcLkReceiver(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("cn.drarara.nfc.ecard.fzinfolk.ACTION_BROADCAST_LK_SUCCESS")) {
         String outId_LK = intent.getStringExtra("KEY_RES_OUTID");
         String data_LK = intent.getStringExtra("KEY_RES_DATA");
         // The action is passed as is, so handleNfcResult tells this result apart from the subsidy
         // one by its action.
         this.fragment.handleNfcResult(intent.getAction(), data_LK);
      } else if(intent.getAction().equals("cn.drarara.nfc.ecard.fzinfolk.ACTION_BROADCAST_ZEROCHARGESUBSIDY_SUCCESS")) {
         String outId_buzhu = intent.getStringExtra("KEY_RES_OUTID");
         String data_buzhu = intent.getStringExtra("KEY_RES_DATA");
         this.fragment.handleNfcResult(intent.getAction(), data_buzhu);
      }

   }
}
