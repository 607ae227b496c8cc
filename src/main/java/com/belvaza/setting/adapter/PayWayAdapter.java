/*
 * Single-choice list of recharge payment methods. Each row shows a gateway's name and is checked
 * when its gateway_id equals the current pay type.
 */
package com.belvaza.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.belvaza.setting.model.GetPayGatewayResult;

/**
 * 一键充值的支付方式列表，当前使用的支付方式（按 gateway_id）打勾
 */
public class PayWayAdapter extends ArrayAdapter<GetPayGatewayResult.PayGatewayItem> {

    /**
     * Null leaves every row unchecked. Comparison is by exact string equality with gateway_id.
     */
    private String currentPayType;

    public PayWayAdapter(Context context) {
        // The platform's single-choice row layout has a CheckedTextView as its root, which getView
        // relies on when it casts.
        super(context, android.R.layout.simple_list_item_single_choice);
    }

    public void setCurrentPayType(String currentPayType) {
        this.currentPayType = currentPayType;
        // Redraws visible rows so the check mark moves at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView item = (CheckedTextView) super.getView(position, convertView, parent);
        GetPayGatewayResult.PayGatewayItem gateway = getItem(position);
        // The name replaces the text ArrayAdapter would set, which is the item's toString.
        item.setText(gateway.getGateway_name());
        // For example, with current "2", only the row whose gateway_id is "2" is checked. A
        // gateway_id of null never matches.
        item.setChecked(currentPayType != null && currentPayType.equals(gateway.getGateway_id()));
        return item;
    }
}
