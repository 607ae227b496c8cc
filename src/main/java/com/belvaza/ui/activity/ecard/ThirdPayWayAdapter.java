/*
 * Lists the available payment gateways, and each row shows the gateway name and icon with a select
 * control. Clicks on every select control go to the one listener given by setSelectListener. That
 * listener tells the rows apart by the position tag set in getView.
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
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.utils.ImageLoader;

public class ThirdPayWayAdapter extends BaseListAdapter<ThirdPayWay> {
    private Context context;

    private View.OnClickListener listener;

    public ThirdPayWayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    class PayWayViewHolder {
        ImageView icon;
        TextView bankName;
        TextView bankNum;
        ImageView selectIcon;
    }

    /**
     * Set this before the list is bound: getView attaches whichever listener is current, so rows
     * bound earlier keep the earlier listener, or none.
     */
    public void setSelectListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayWayViewHolder holder = null;
        // Recycled views are reused only when they carry the list_item id; otherwise a new row is
        // inflated.
        if (convertView == null || convertView.getId() != R.id.list_item) {
            convertView = LayoutInflater.from(context).inflate(com.wanmei59.hieu.R.layout.item_ecard_chargeway, null);
            holder = new PayWayViewHolder();
            holder.icon = (ImageView) convertView.findViewById(com.wanmei59.hieu.R.id.imgThirdWay);
            holder.bankName = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvBankName);
            holder.bankNum = (TextView) convertView.findViewById(com.wanmei59.hieu.R.id.tvBankNum);
            holder.selectIcon = (ImageView) convertView.findViewById(com.wanmei59.hieu.R.id.rbtnSelectWay);
            convertView.setTag(holder);
        } else {
            holder = (PayWayViewHolder) convertView.getTag();
        }

        if (dataList.size() > 0) {
            ThirdPayWay info = dataList.get(position);
            // Every row shows the icon and hides the bank number view, whatever the gateway.
            holder.icon.setVisibility(View.VISIBLE);
            holder.bankNum.setVisibility(View.GONE);
            holder.bankName.setText(info.getGateway_name());
            if (info.getGateway_icon() != null) {
                // The icon is loaded with caching turned off and a square placeholder; when
                // getGateway_icon is null, no load starts and the image view keeps whatever it
                // showed before.
                ImageLoader.load(context, info.getGateway_icon()).useCache(false).placeholder(com.wanmei59.hieu.R.drawable.icon_default_square)
                        .into(holder.icon);
            }
            // the position tag tells the listener which pay way was chosen
            holder.selectIcon.setTag(position);
            holder.selectIcon.setOnClickListener(listener);
        }
        return convertView;
    }
}
