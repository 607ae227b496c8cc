/*
 * Forwards a tap on the head image to InterestHomeInfoWidget.updateHeader, which opens the head
 * image chooser.
 */
package com.belvaza.interest.widget;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final InterestHomeInfoWidget widget;

    HeaderClickListener(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        this.widget.updateHeader();
    }
}
