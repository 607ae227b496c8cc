/*
 * Shows a list of top-up amounts, each as one text view whose enabled state marks the chosen
 * entry. selectItem rewrites every entry's check value and refreshes the list. getView then reads
 * that value back and enables only the chosen row.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.belvaza.hce.R;

public class MoneyAdapter extends BaseListAdapter<MoneyInfo> {
    private Context context;

    public MoneyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // the selected item is marked 1, or 2 when it is the last entry
    public void selectItem(int pos) {
        // Example with four entries: selectItem(1) leaves the values 0,1,0,0 and selectItem(3)
        // leaves 0,0,0,2; a pos outside the list sets them all to 0.
        for (int i = 0; i < dataList.size(); i++) {
            if (i != pos) {
                dataList.get(i).setIschecked(0);
            } else {
                if (pos == dataList.size() - 1) {
                    dataList.get(pos).setIschecked(2);
                } else {
                    dataList.get(pos).setIschecked(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyViewHolder holder = null;
        // A recycled view is reused only if it carries the list_item id; otherwise a fresh row is
        // inflated and its holder is stored as the tag.
        if (convertView == null || convertView.getId() != R.id.list_item) {
            convertView = LayoutInflater.from(context).inflate(com.wanmei59.hieu.R.layout.item_ecard_charge_jine_new, null);
            holder = new MoneyViewHolder();
            holder.money = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (MoneyViewHolder) convertView.getTag();
        }
        if (dataList.size() > 0) {
            MoneyInfo info = dataList.get(position);
            // isValue decides whether the 元 unit is appended after the amount text.
            if (info.isValue()) {
                holder.money.setText(info.getJine() + "元");
            } else {
                holder.money.setText(info.getJine());
            }
            if (info.getIschecked() == 1 || info.getIschecked() == 2) {
                holder.money.setEnabled(true);
            } else {
                holder.money.setEnabled(false);
            }
        }
        return convertView;
    }

    class MoneyViewHolder {
        TextView money;
        ImageView icon;
    }
}
