/*
 * Refreshes the card info when a virtual-card broadcast asks for it. The boolean extra virtual
 * car_is_update_snr decides whether that happens.
 */
package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.ecard.recharge.EcardInfoUpdater;
import com.belvaza.utils.LogUtil2;

/**
 * 监听虚拟校园卡信息更新
 */
class VirtualCarReceiver extends BroadcastReceiver {
    final FragmentHomeNew fragment;

    VirtualCarReceiver(FragmentHomeNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil2.debug("更新最新虚拟校园卡信息广播");
        // A missing extra counts as false, so the broadcast is only logged.
        boolean isUpdateSnr = intent.getBooleanExtra("virtualcar_is_update_snr", false);
       if(isUpdateSnr){
           // A new updater is built from the fragment's context on each matching broadcast.
           EcardInfoUpdater ecardInfoUpdater = new EcardInfoUpdater(fragment.getContext());
           ecardInfoUpdater.refreshEcardInfo();
       }
    }
}
