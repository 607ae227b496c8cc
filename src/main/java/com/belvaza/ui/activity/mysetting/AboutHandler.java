/*
 * Main-thread handler that keeps the update dot and tip views in step with the stored update flag;
 * any message, whatever its what code, triggers the refresh.
 */
package com.belvaza.ui.activity.mysetting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AboutHandler extends Handler {
	final AboutAppActivity activity;

	AboutHandler(AboutAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both views are toggled together, so they are shown or hidden as a pair, and GONE frees
		// their layout space.
		if(activity.getApplicationPreference().getUpdateRedDot().update_dot){
			activity.updateDotView.setVisibility(View.VISIBLE);
			activity.updateTipView.setVisibility(View.VISIBLE);
		}else{
			activity.updateDotView.setVisibility(View.GONE);
			activity.updateTipView.setVisibility(View.GONE);
		}
	
	}
}
