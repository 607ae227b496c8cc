/*
 * Draws an order's status steps as a vertical timeline by comparing each step's numeric status
 * with the status given at construction. Steps up to and including the current one are drawn as
 * reached, and later ones as not reached. The connector line below the last step is hidden.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.belvaza.hce.R;
import com.belvaza.rest.entities.ecard.OrderStatus;

public class OrderStatusAdapter extends BaseListAdapter<OrderStatus> {
    private int currentStatus;

    class StatusViewHolder {
        TextView stepName;
        TextView stepTime;
        ImageView point;
        ImageView line;
    }

    /**
     * currentStatus is private and has no setter, so showing a different current status takes a
     * new adapter.
     */
    public OrderStatusAdapter(Activity context, int currentStatus) {
        super(context);
        this.currentStatus = currentStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusViewHolder holder = null;
        if (convertView == null || convertView.getId() != R.id.list_item) {
            convertView = LayoutInflater.from(adapterContext).inflate(com.wanmei59.hieu.R.layout.item_thirdorder_statusstep, null);
            holder = new StatusViewHolder();
            holder.stepName = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvStepName);
            holder.stepTime = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvStepTime);
            holder.point = (ImageView) convertView.findViewById(com.wanmei59.hieu.R.id.imgPoint);
            holder.line = (ImageView) convertView.findViewById(com.wanmei59.hieu.R.id.imgLine);
            convertView.setTag(holder);
        } else {
            holder = (StatusViewHolder) convertView.getTag();
        }

        if (dataList.size() > 0) {
            OrderStatus status = dataList.get(position);
            holder.stepName.setText(status.getOrder_status_dscrp());
            holder.stepTime.setText(status.getOrder_opdt());
            // Example: with currentStatus 3, steps whose status is 1, 2 or 3 get activated text
            // and the success drawables, while a step with status 4 or 5 gets the fail drawables.
            if (status.getOrder_status() <= currentStatus) {
                holder.stepName.setActivated(true);
                holder.stepTime.setActivated(true);
                holder.point.setBackgroundResource(com.wanmei59.hieu.R.drawable.status_success);
                holder.line.setBackgroundResource(com.wanmei59.hieu.R.drawable.status_line_success);
            } else {
                holder.stepName.setActivated(false);
                holder.stepTime.setActivated(false);
                holder.point.setBackgroundResource(com.wanmei59.hieu.R.drawable.status_fail);
                holder.line.setBackgroundResource(com.wanmei59.hieu.R.drawable.status_line_fail);
            }
        }
        // Visibility is set in both branches because rows are recycled; a row hidden as the last
        // step would otherwise stay hidden when it is reused for an earlier step.
        if (position == dataList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
