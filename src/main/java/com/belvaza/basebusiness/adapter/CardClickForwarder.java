/*
 * Passes a click on to the HomeAdapter's card listener as it stands at click time, and does
 * nothing while that listener is null.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

class CardClickForwarder implements View.OnClickListener {

    final HomeAdapter adapter;

    CardClickForwarder(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onCardClickListener != null) adapter.onCardClickListener.onClick(v);
    }
}
