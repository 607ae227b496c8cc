/*
 * Forwards every click to the owning widget's onEmptyViewClick and holds no state beyond that
 * widget.
 */
package com.belvaza.basebusiness.widget;

import android.view.View;

class SearchInterestEmptyClickListener implements View.OnClickListener {

    SearchInterestEmptyClickListener(SearchInterestEmptyDataWidget emptyDataWidget) {
        this.widget = emptyDataWidget;
    }

    final SearchInterestEmptyDataWidget widget;

    @Override
    public void onClick(View view) {
        widget.onEmptyViewClick();
    }
}
