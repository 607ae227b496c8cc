/*
 * List adapter for pay-way items that keeps track of one selected row. getView reuses a
 * PayWayListItemWidget when the recycled view is one, or builds a new one. It then binds the item
 * and marks it selected when its position equals selectedPosition. setSelectedPosition redraws the
 * list.
 */
package com.belvaza.ecard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.ecard.widget.PayWayListItemWidget;

/**
 * The pay ways of the top-up sheet (ThirdPayWay and BankPayWay items), one of them selected.
 */
public class PayWayAdapter extends ArrayAdapter<Object> {

    /**
     * Row index of the selected pay way. It starts at 0 and is not checked against the item count.
     */
    private int selectedPosition;

    public PayWayAdapter(Context context) {
        super(context, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Resetting before the items are removed means a reload starts with the first row
        // selected.
        selectedPosition = 0;
        super.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayWayListItemWidget item = convertView instanceof PayWayListItemWidget
                ? (PayWayListItemWidget) convertView : new PayWayListItemWidget(getContext());
        item.bind(getItem(position));
        item.setSelected(position == selectedPosition);
        return item;
    }
}
