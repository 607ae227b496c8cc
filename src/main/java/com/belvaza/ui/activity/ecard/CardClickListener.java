/*
 * Turns a click on a card row body into onItemClick on the adapter's listener, using the position
 * captured when the row was bound.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

class CardClickListener implements View.OnClickListener {

    final SwipeCardAdapter parent;

    final int position;

    CardClickListener(SwipeCardAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.listener.onItemClick(position);
    }
}
