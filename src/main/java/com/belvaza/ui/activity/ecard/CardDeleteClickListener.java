/*
 * Turns a click on a row's delete text into onItemDelete on the adapter's listener, using the
 * position captured when the row was bound.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

class CardDeleteClickListener implements View.OnClickListener {

    final SwipeCardAdapter parent;

    final int position;

    CardDeleteClickListener(SwipeCardAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.listener.onItemDelete(position);
    }
}
