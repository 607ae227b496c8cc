/*
 * Launches the tapped sub-app through a new SubAppLauncher built on the adapter's context, then
 * schedules a rebind of the whole adapter.
 */
package com.belvaza.basebusiness.adapter;

import android.os.Handler;
import android.view.View;

import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.ui.fragment.SubAppLauncher;

class SubAppClickListener implements View.OnClickListener {

    final SubAppAdapter adapter;
    final SubApp app;

    SubAppClickListener(SubAppAdapter adapter, SubApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        SubAppLauncher launcher = new SubAppLauncher(adapter.context);
        launcher.onAppClick(app);
        // new Handler() posts to the calling thread's looper, which is the UI thread for a click.
        // The rebind runs after a 2000 ms delay.
        new Handler().postDelayed(new SubAppNotifyRunnable(this), 2000L);
    }
}
