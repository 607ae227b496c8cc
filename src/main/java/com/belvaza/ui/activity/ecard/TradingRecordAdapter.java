/*
 * Shows a list of transaction records, each row with a type label, a signed amount and a short
 * time. Records sit in a private list that is sorted by TradingRecordInfo's own ordering after
 * each insert, and each change calls notifyDataSetChanged. addRecord skips a record that matches
 * one already listed, while addRecords appends a whole batch without that check.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaza.hce.R;
import com.belvaza.rest.entities.ecard.TradingRecordInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradingRecordAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Parses the stored time as a 14-digit string of year, month, day, hour, minute and second;
     * displayFormat then shows it as month-day hour:minute.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private DateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");

    private List<TradingRecordInfo> records;

    public TradingRecordAdapter(Activity activity) {
        this.activity = activity;
        records = new ArrayList<TradingRecordInfo>();
    }

    public void clear() {
        records.clear();
        this.notifyDataSetChanged();
    }

    // adds the record unless one with the same time, amount and type is already listed
    public void addRecord(TradingRecordInfo info) {
        boolean exists = false;
        // A match needs all three fields to be equal; a record that differs only in type, for
        // example, is added as a new row.
        for (TradingRecordInfo record : records) {
            if (record.getTradingDateTime().equals(info.getTradingDateTime()) && record.getTradingMoney() == info.getTradingMoney()
                    && record.getTradingType() == info.getTradingType()) {
                exists = true;
            }
        }
        if (!exists) {
            records.add(info);
            Collections.sort(records);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends every given record, duplicates included, then sorts once for the whole batch.
     */
    public void addRecords(List<TradingRecordInfo> infos) {
        records.addAll(infos);
        Collections.sort(records);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradingViewHolder viewHolder = null;
        if (convertView == null || convertView.getId() != R.id.list_item) {
            convertView = activity.getLayoutInflater().inflate(com.wanmei59.hieu.R.layout.item_ecard_nfc_jymx, null);
            viewHolder = new TradingViewHolder();
            viewHolder.typeText = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvType);
            viewHolder.amountText = (TextView) convertView.findViewById(R.id.tvMoney);
            viewHolder.dateText = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvDate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TradingViewHolder) convertView.getTag();
        }
        // With an empty list, the row is returned without being bound.
        if (records.size() < 1) {
            return convertView;
        }
        TradingRecordInfo record = records.get(position);
        if (record != null) {
            // Amounts are stored in hundredths and shown with two decimals after dividing by 100.
            // A value of 1250 shows as +12.50元 in green for type 2, or as -12.50元 for type 6. Any
            // other type leaves the type and amount text as the recycled view had them.
            if (record.getTradingType() == 2) {
                viewHolder.typeText.setText("充值");
                viewHolder.amountText.setTextColor(activity.getResources().getColor(com.wanmei59.hieu.R.color.green));
                viewHolder.amountText.setText("+" + String.format("%1$.2f元", record.getTradingMoney()/100f));
            } else if (record.getTradingType() == 6) {
                viewHolder.typeText.setText("消费");
                viewHolder.amountText.setTextColor(activity.getResources().getColor(net.drarara.pay.R.color.text_66));
                viewHolder.amountText.setText("-" + String.format("%1$.2f元", record.getTradingMoney()/100f));
            }
            // If the time does not parse, the exception is caught and the date text keeps its
            // previous value.
            try {
                viewHolder.dateText.setText(displayFormat.format(dateFormat.parse(record.getTradingDateTime())));
            } catch (ParseException e) {
            }
        }
        return convertView;
    }

    private class TradingViewHolder {
        private TextView typeText;
        private TextView amountText;
        private TextView dateText;
    }
}
