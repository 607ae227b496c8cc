/*
 * Lists cards in rows that can be swiped open to show a delete action, and reports taps and
 * deletes by position to an OnCardActionListener. getView binds each row like a plain card list.
 * It attaches a CardClickListener to the row body and a CardDeleteClickListener to the delete
 * text, and both read the adapter's listener field when clicked. Each bind also appends the row's
 * SwipeMenuLayout to openMenus, which callers read through getOpenMenus.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.wanmei59.hieu.R;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SwipeCardAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Grows on every getView call; a recycled row's layout is appended again each time it is
     * bound, so the same layout can appear more than once.
     */
    private List<SwipeMenuLayout> openMenus = new ArrayList<>();

    public List<SwipeMenuLayout> getOpenMenus() {
        return openMenus;
    }

    public void setListener(OnCardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so that CardClickListener and CardDeleteClickListener can read it. Those
     * listeners call it directly, so it must be set through setListener before a row is clicked.
     */
    OnCardActionListener listener;

    public interface OnCardActionListener {
        public void onItemDelete(int pos);

        public void onItemClick(int pos);
    }

    /**
     * Returns the same list the adapter reads from, so removing a card from it and then notifying
     * the adapter removes the row.
     */
    public List<GetMyCardAndOtherCardInfoResult.Card_Modle> getCards() {
        return cards;
    }

    private List<GetMyCardAndOtherCardInfoResult.Card_Modle> cards;

    class SwipeCardViewHolder {
        ImageView avatar;

        TextView numberText;

        TextView nameText;

        TextView unusedText;

        ImageView defaultIcon;

        ImageView stretchIcon;
        TextView deleteText;
        LinearLayout itemLayout;
        SwipeMenuLayout menuLayout;
    }

    public SwipeCardAdapter(Context context, List<GetMyCardAndOtherCardInfoResult.Card_Modle> cards) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SwipeCardViewHolder holder;
        // Only a null convertView leads to inflation; any non-null view passed back must already
        // carry a SwipeCardViewHolder tag.
        if (convertView == null) {
            holder = new SwipeCardViewHolder();
            convertView = inflater.inflate(R.layout.othercard_item_layout_new, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_chooseEcard_image);
            holder.numberText = (TextView) convertView.findViewById(R.id.item_chooseEcardNumber);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_chooseEcard_cardName);
            holder.defaultIcon = (ImageView) convertView.findViewById(R.id.item_chooseEcard_default);
            holder.stretchIcon = (ImageView) convertView.findViewById(R.id.item_chooseEcard_stretch);
            holder.defaultIcon.setVisibility(View.GONE);
            holder.defaultIcon.setImageResource(R.drawable.icon_campuscard_selected);
            holder.menuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.menu_layout);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            convertView.setTag(holder);
        } else {
            holder = (SwipeCardViewHolder) convertView.getTag();
        }
        openMenus.add(holder.menuLayout);
        GetMyCardAndOtherCardInfoResult.Card_Modle card = cards.get(position);
        // Same text layout as OtherCardAdapter: name and outid, then school and card name, each
        // pair separated by two tabs.
        holder.numberText.setText(card.getName() + "\t\t" + card.getOutid());
        holder.nameText.setText(card.getSchoolName() + "\t\t" + card.getCardName());
        ImageLoader.load(context, card.getCardImagePath())
                .placeholder(R.drawable.icon_campuscard_normal_blue).into(holder.avatar);
        if (card.isDefalut()) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
        }
        // New listeners are created on each bind so that a recycled row reports its current
        // position, not the one it was first bound to.
        holder.itemLayout.setOnClickListener(new CardClickListener(this, position));
        holder.deleteText.setOnClickListener(new CardDeleteClickListener(this, position));
        return convertView;
    }


    public class SwipeMenuClickListener implements View.OnClickListener {
        private int position;
        SwipeMenuLayout menuLayout;

        public SwipeMenuClickListener(SwipeMenuLayout menuLayout, int position) {
            this.menuLayout = menuLayout;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemDelete(position);
            }
        }
    }
}
