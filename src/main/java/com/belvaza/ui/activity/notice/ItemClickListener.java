/*
 * Forwards a row click, with the position fixed when the row was bound, to the adapter's listener
 * read at click time; nothing happens if none is set.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final SchoolNoticeAdapter adapter;

    final int position;

    ItemClickListener(SchoolNoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
