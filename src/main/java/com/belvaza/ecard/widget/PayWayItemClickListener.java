/*
 * Reads only the tapped position and passes it to setSelectedPosition on the adapter field of the
 * given PayWayListWidget.
 */
package com.belvaza.ecard.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a pay way selects it.
 */
class PayWayItemClickListener implements AdapterView.OnItemClickListener {
    final PayWayListWidget owner;

    PayWayItemClickListener(PayWayListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // owner.adapter is read at click time, so it must be set before the first tap.
        owner.adapter.setSelectedPosition(position);
    }
}
