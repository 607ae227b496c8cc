/*
 * Forwards a tap on the cover image to InterestHomeInfoWidget.updateCover, which starts the cover
 * replacement flow.
 */
package com.belvaza.interest.widget;

import android.view.View;

class CoverClickListener implements View.OnClickListener {
    final InterestHomeInfoWidget widget;

    CoverClickListener(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.updateCover();
    }
}
