/*
 * Passes a click on to the HomeAdapter's notice listener as it stands at click time, and does
 * nothing while that listener is null.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

class NoticeClickForwarder implements View.OnClickListener {

    final HomeAdapter adapter;

    NoticeClickForwarder(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onNoticeClickListener != null) adapter.onNoticeClickListener.onClick(v);
    }
}
