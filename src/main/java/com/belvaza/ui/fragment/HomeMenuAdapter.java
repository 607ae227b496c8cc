/*
 * Binds HomeMenuDialogView menu items, each an icon resource and a title, to rows inflated from
 * dialog_home_menu_item. Rows are reused through a ViewHolder stored in the view's tag, so the
 * findViewById lookups run only when a row is first inflated.
 */
package com.belvaza.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;

import java.util.List;

public class HomeMenuAdapter extends ArrayAdapter<HomeMenuDialogView.HomeMenuItem> {
    private LayoutInflater inflater = null;

    public HomeMenuAdapter(Context context, List<HomeMenuDialogView.HomeMenuItem> items) {
        // Resource id 0 is passed because getView inflates and fills every row itself, so
        // ArrayAdapter's default text-view binding is never used.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row its layout params without
            // attaching it; the list attaches the returned view itself.
            convertView = this.inflater.inflate(R.layout.dialog_home_menu_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
            // The title id is taken from a different package's R class, so it has to be an id that
            // exists in dialog_home_menu_item for title to be found.
            holder.title = (TextView) convertView.findViewById(com.belvaza.zbar.R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenuDialogView.HomeMenuItem item = getItem(position);
        holder.icon.setImageResource(item.resId);
        holder.title.setText(item.title);
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder() {
        }
    }
}
