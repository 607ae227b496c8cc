/*
 * Passes a click on to the HomeAdapter's item listener as it stands at click time, and does
 * nothing while that listener is null.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

    final HomeAdapter adapter;

    ItemClickForwarder(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) adapter.onItemClickListener.onClick(v);
    }
}
