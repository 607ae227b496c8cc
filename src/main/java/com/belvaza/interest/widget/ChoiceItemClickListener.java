/*
 * Handles a tap on a choice item. It first logs the item id with behavior code 4 through
 * BehaviorLogger, then passes the widget and item to the static
 * InterestChoiceItemWidget.onChoiceClicked.
 */
package com.belvaza.interest.widget;

import android.view.View;

import com.belvaza.interest.model.ChoiceInterestItem;
import com.belvaza.service.BehaviorLogger;

class ChoiceItemClickListener implements View.OnClickListener {

    final InterestChoiceItemWidget widget;
    final ChoiceInterestItem item;

    ChoiceItemClickListener(InterestChoiceItemWidget widget, ChoiceInterestItem item) {
        this.widget = widget;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BehaviorLogger logger = new BehaviorLogger(widget.getContext());
        logger.log(this.item.getId(), 4);
        // Logging runs before the static handler, so the tap is recorded before any choice
        // handling starts.
        InterestChoiceItemWidget.onChoiceClicked(widget, item);
    }

}
