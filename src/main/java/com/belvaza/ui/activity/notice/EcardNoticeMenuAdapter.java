/*
 * Lists filter menu titles for the e-card notice screen and marks one of them as selected. Row
 * views are inflated once, with the label and check icon kept in a MenuViewHolder on the view's
 * tag. Every bind resets both text color and icon visibility, because a recycled row may have been
 * the selected one. The selected row shows the check icon and the text_orange30 color.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.wanmei59.hieu.R;

public class EcardNoticeMenuAdapter extends BaseListAdapter<String> {

    public EcardNoticeMenuAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to the first row. Nothing bounds it, so an index past the list marks no row.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout params without attaching
            // it, since the list attaches rows itself.
            convertView = LayoutInflater.from(adapterContext).inflate(R.layout.item_ecard_notice_menu, parent, false);
            viewHolder = new MenuViewHolder();
            // The label id comes from net.drarara.pay.R, not the app's R. It must still exist in
            // item_ecard_notice_menu.
            viewHolder.labelView = (TextView) convertView.findViewById(net.drarara.pay.R.id.textView);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.choose_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuViewHolder) convertView.getTag();
        }

        // String.valueOf turns a null item into the text "null" instead of throwing.
        String title = String.valueOf(getItem(position));
        viewHolder.labelView.setText(title);
        if (selectedIndex == position) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.labelView.setTextColor(adapterContext.getResources().getColor(R.color.text_orange30));
        } else {
            viewHolder.labelView.setTextColor(adapterContext.getResources().getColor(R.color.index_textcolor));
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class MenuViewHolder {
        TextView labelView;
        ImageView checkIcon;
    }
}
