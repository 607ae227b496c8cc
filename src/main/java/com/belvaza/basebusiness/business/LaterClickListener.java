/*
 * Backs the postpone button of the downloaded-update dialog for a non-mandatory update. It closes
 * the dialog and reports onLater to the callback if one was supplied.
 */
package com.belvaza.basebusiness.business;

import android.view.View;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.ui.widget.ConfirmDialog;

class LaterClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final ConfirmDialog dialog;
    final UpdateCallback listener;

    LaterClickListener(UpdateManager manager,
                       ConfirmDialog dialog,
                       UpdateCallback listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onLater();
        }
    }
}
