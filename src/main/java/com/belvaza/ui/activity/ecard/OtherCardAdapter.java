/*
 * Lists cards in a plain adapter, one row for each entry of the list passed in. Each row shows the
 * card image, the name and outid, the school and card name, and a marker for the default card.
 * Rows are inflated once and reused through a view holder kept in the tag. Every bind sets the
 * text, image and marker again, so a recycled row shows only its own card.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.utils.ImageLoader;

import java.util.List;

public class OtherCardAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<GetMyCardAndOtherCardInfoResult.Card_Modle> cards;

    class OtherCardViewHolder {
        ImageView avatar;

        TextView numberText;

        TextView nameText;

        ImageView defaultIcon;

        ImageView stretchIcon;
    }

    /**
     * The list is held by reference, and getCount reads its size on every call, so changes to it
     * appear once the adapter is notified.
     */
    public OtherCardAdapter(Context context, List<GetMyCardAndOtherCardInfoResult.Card_Modle> cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherCardViewHolder holder;
        if (convertView == null) {
            holder = new OtherCardViewHolder();
            convertView = inflater.inflate(R.layout.othercard_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_chooseEcard_image);
            holder.numberText = (TextView) convertView.findViewById(R.id.item_chooseEcardNumber);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_chooseEcard_cardName);
            holder.defaultIcon = (ImageView) convertView.findViewById(R.id.item_chooseEcard_default);
            holder.stretchIcon = (ImageView) convertView.findViewById(R.id.item_chooseEcard_stretch);
            // The default marker starts hidden and gets its selected drawable once here; getView
            // then only toggles its visibility.
            holder.defaultIcon.setVisibility(View.GONE);
            holder.defaultIcon.setImageResource(R.drawable.icon_campuscard_selected);
            convertView.setTag(holder);
        } else {
            holder = (OtherCardViewHolder) convertView.getTag();
        }
        GetMyCardAndOtherCardInfoResult.Card_Modle card = cards.get(position);
        // Two tab characters separate the parts on each line, for example the name and the outid.
        holder.numberText.setText(card.getName() + "\t\t" + card.getOutid());
        holder.nameText.setText(card.getSchoolName() + "\t\t" + card.getCardName());
        // The placeholder drawable shows until the image at getCardImagePath has loaded into the
        // avatar.
        ImageLoader.load(context, card.getCardImagePath())
                .placeholder(R.drawable.icon_campuscard_normal_blue).into(holder.avatar);
        if (card.isDefalut()) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
