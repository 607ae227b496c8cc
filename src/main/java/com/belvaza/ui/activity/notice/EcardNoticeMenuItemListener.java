/*
 * Applies a filter picked from the popup menu, and the clicked position indexes both tabIds and
 * tabTitles, so the two arrays must line up. The title, type and an automatic refresh change only
 * when a different type is picked. The selection is stored and the popup closed in every case.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;
import android.widget.AdapterView;

class EcardNoticeMenuItemListener implements AdapterView.OnItemClickListener {
    final EcardNoticeActivityNew activity;

    EcardNoticeMenuItemListener(EcardNoticeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        if (activity.type != EcardNoticeActivityNew.tabIds[position]) {
            activity.setSetTextViewContent(EcardNoticeActivityNew.tabTitles[position]);
            activity.type = EcardNoticeActivityNew.tabIds[position];
            activity.listView.autoRefresh();
        }

        activity.filterModel.setSelectedPosition(position);
        activity.filterPopup.dismiss();
    }
}
