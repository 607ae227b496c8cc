/*
 * Reacts to connectivity change broadcasts. It asks ConnectivityManager, through the application
 * instance, for the active network. It shows a disconnected toast when there is no active network
 * or it is unavailable, and otherwise only logs that the network is available.
 */
package com.belvaza.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

 final class ConnectivityReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
				LogUtil2.info("ConnectivityManager_networkChanged");
				// Uses the static application instance instead of the context passed in, so it
				// depends on SystemApplication.onCreate having set that instance.
				ConnectivityManager cm = ((ConnectivityManager)SystemApplication.getContextInstance().getSystemService("connectivity"));
				NetworkInfo info = cm.getActiveNetworkInfo();
				// A null NetworkInfo means no active network at all, and it is treated the same as
				// an unavailable one.
				if((info == null) || (!(info.isAvailable())))
				{
					ToastHelper.showToast(SystemApplication.getContextInstance(),"网络连接已断开");
					LogUtil2.error("---------->network-error");
					return;
				}
				LogUtil2.error("---------->network-available");
		}
	}
}
