/*
 * Passes a refusal from ApplyRefuseDialog to the user-apply widget's listener, with the widget's
 * userId, false and the given reason. When no listener is set, the refusal is dropped.
 */
package com.belvaza.interest.widget;

import com.belvaza.interest.dialog.ApplyRefuseDialog;

class CircleUserApplyCallback implements ApplyRefuseDialog.RefuseListener {

    final InterestCircleUserApplyWidget widget;

    CircleUserApplyCallback(InterestCircleUserApplyWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onRefuse(String reason) {
        if (widget.listener != null) {
            widget.listener.apply(widget.userId, false, reason);
        }
    }

}
