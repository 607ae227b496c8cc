/*
 * Forwards a long press on a notice row to the adapter's menuClickListener with the row position,
 * so the menu can act on that row.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

class NoticeItemLongClickListener implements View.OnLongClickListener {
    final BbsNoticeAdapter adapter;
    final int position;

    NoticeItemLongClickListener(BbsNoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // True is returned even with no listener, which consumes the long press, so Android does
        // not also fire a normal click.
        if (this.adapter.menuClickListener == null) {
            return true;
        }
        this.adapter.menuClickListener.onClick(this.position);
        return true;
    }
}
