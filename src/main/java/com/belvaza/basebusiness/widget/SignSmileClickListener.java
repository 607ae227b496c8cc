/*
 * Passes clicks to the animation widget's listener along with the clicked view, checking for a
 * null listener at click time.
 */
package com.belvaza.basebusiness.widget;

import android.view.View;

class SignSmileClickListener implements View.OnClickListener {

    SignSmileClickListener(SignSmileAnamationWidget signSmileAnamationWidget) {
        this.widget = signSmileAnamationWidget;
    }

    final SignSmileAnamationWidget widget;


    @Override
    public void onClick(View view) {
        if (widget.listener != null) {
            widget.listener.onSmileClick(view);
        }
    }
}
