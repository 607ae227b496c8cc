/*
 * Relays grid item clicks to the GridMenuPopup's itemClickListener, which is read at click time. A
 * listener set after construction therefore still applies, and clicks are ignored while it is
 * null.
 */
package com.belvaza.notice.widget;

import android.view.View;
import android.widget.AdapterView;

class GridMenuItemClickForwarder implements AdapterView.OnItemClickListener {
    final GridMenuPopup menu ;
    GridMenuItemClickForwarder (GridMenuPopup menu ) {
        this.menu = menu ;
    }

    @Override
    public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
        if(menu.itemClickListener != null ) {
            menu.itemClickListener.onItemClick(parent , view , position , id);
        }
    }
}
