/*
 * Renders each list item as a text cell and highlights one selected position with a visible check
 * icon, an enabled background and a different text colour. Views are recycled through a ViewHolder
 * stored in the view's tag. setSelectedPosition only stores the index; it does not refresh any
 * views itself.
 */
package com.belvaza.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.wanmei59.hieu.R;

public class NoticeMenuAdapter extends BaseListAdapter<String> {
    /**
     * Starts at 0, so the first item is highlighted; an index outside the list, such as -1,
     * highlights nothing.
     */
    private int selectedPosition = 0;

    public NoticeMenuAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
       if(convertView == null){
            // A holder is created only for newly inflated views; recycled views reuse the one
            // stored in their tag.
            viewHolder= new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_gridview_ecard_notice_menu, viewGroup, false);
           // This id is looked up through net.drarara.pay.R, not the app's R, so the inflated
           // layout must contain it.
           viewHolder.label = (TextView) convertView.findViewById(net.drarara.pay.R.id.textView);
           viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.choose_status );
           convertView.setTag(viewHolder);
       }
       else{
           viewHolder=(ViewHolder) convertView.getTag();
       }
        // String.valueOf turns a null item into the text "null".
        final String item = String.valueOf(getItem(position));
        viewHolder.label.setText(item);
        // Both branches set the icon, background and text colour, because a recycled view keeps
        // whatever state it last had.
        if (selectedPosition == position) {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.label.setBackground(context.getResources().getDrawable(R.drawable.shape_notice_gridview_item_bg_enable));
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.notice_gridview_menu_text));
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.text_22));
            viewHolder.label.setBackground(context.getResources().getDrawable(R.drawable.shape_notice_gridview_item_bg_uenable));
            viewHolder.statusIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

   /**
    * Caches the two child views so that findViewById runs once per inflated view.
    */
   private class ViewHolder{
        TextView label;
        ImageView statusIcon;
   }
}
