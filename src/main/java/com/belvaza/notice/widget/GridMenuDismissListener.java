/*
 * Click listener that closes its GridMenuPopup; GridMenuPopup attaches it to the popup's
 * background view.
 */
package com.belvaza.notice.widget;

import android.view.View;

class GridMenuDismissListener implements View.OnClickListener {
    final GridMenuPopup menu ;
    GridMenuDismissListener (GridMenuPopup menu ) {
        this.menu = menu ;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
