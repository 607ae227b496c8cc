/*
 * Forwards clicks on the send control to the widget's listener, read at click time so one set
 * later still receives them; with no listener the click does nothing.
 */
package com.belvaza.basebusiness.widget;

import android.view.View;

class SendValidationCodeClickListener implements View.OnClickListener {

    SendValidationCodeClickListener(SendValidationCodeWidget sendValidationCodeWidget) {
        this.widget = sendValidationCodeWidget;

    }

    final SendValidationCodeWidget widget;

    @Override
    public void onClick(View v) {
        if (widget.listener != null) {
            widget.listener.onSendClick();
        }
    }
}
