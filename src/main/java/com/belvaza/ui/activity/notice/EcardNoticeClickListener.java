/*
 * Click handler that has EcardNoticeActivityNew set up its filter through initFilter, ignoring
 * which view was clicked.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

class EcardNoticeClickListener implements View.OnClickListener {
    final EcardNoticeActivityNew activity;

    EcardNoticeClickListener(EcardNoticeActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initFilter();
    }
}
