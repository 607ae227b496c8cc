/*
 * Passes a click on to the HomeAdapter's cover listener as it stands at click time, and does
 * nothing while that listener is null.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

class CoverClickForwarder implements View.OnClickListener {

    final HomeAdapter adapter;

    CoverClickForwarder(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onCoverClickListener != null) adapter.onCoverClickListener.onClick(v);
    }
}
