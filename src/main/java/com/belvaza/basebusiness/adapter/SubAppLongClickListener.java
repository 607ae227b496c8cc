/*
 * Forwards a long press to the adapter's listener together with the item's content view and app.
 * Returns true, so the press is consumed even when no listener is set.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

import com.belvaza.basebusiness.widget.SubAppListItem;
import com.belvaza.rest.entities.index.SubApp;

class SubAppLongClickListener implements View.OnLongClickListener {

    final SubAppAdapter adapter;
    final SubApp app;
    final SubAppListItem itemView;

    SubAppLongClickListener(SubAppAdapter adapter, SubAppListItem itemView, SubApp app) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.app = app;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemListener != null) adapter.itemListener.onSubAppLongClick(itemView.getContentView(), app);
        return true;
    }
}
