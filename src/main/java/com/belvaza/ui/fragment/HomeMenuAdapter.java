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

    public HomeMenuAdapter(Context paramContext, List<HomeMenuDialogView.HomeMenuItem> paramList) {
        super(paramContext, 0, paramList);
        this.inflater = LayoutInflater.from(paramContext);
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder holder;
        if (paramView == null) {
            holder = new ViewHolder();
            paramView = this.inflater.inflate(R.layout.dialog_home_menu_item, paramViewGroup, false);
            holder.icon = (ImageView) paramView.findViewById(R.id.iv_image);
            holder.title = (TextView) paramView.findViewById(com.belvaza.zbar.R.id.tv_title);
            paramView.setTag(holder);
        } else {
            holder = (ViewHolder) paramView.getTag();
        }
        HomeMenuDialogView.HomeMenuItem item = getItem(paramInt);
        holder.icon.setImageResource(item.resId);
        holder.title.setText(item.title);
        return paramView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder() {
        }
    }
}
