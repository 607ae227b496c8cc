/*
 * Card-transaction notice row that inflates item_ecard_notice into itself and keeps references to
 * its text and icon views. bindItem fills those views from one EcardNoticeItem: a month header, an
 * icon chosen by type, the type name, card details, content and the full timestamp.
 * setGroupVisible shows or removes the month header without touching the other views.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.message.EcardNoticeItem;

/**
 * 一卡通交易通知
 */
public class EcardNoticeItemView extends LinearLayout{

    private TextView groupText;
    private TextView titleText;
    private TextView cardInfoText;
    private TextView descriptionText;
    private TextView timeText;
    private ImageView typeIcon;

    public EcardNoticeItemView(Context context) {
        super(context);
        initViews();
    }

    public EcardNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // attachToRoot true adds the inflated layout as children of this LinearLayout, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_ecard_notice, this,true);
        groupText = (TextView) findViewById(R.id.tv_group);
        // Title and time ids come from com.belvaza.zbar.R, so they must match the ids in
        // item_ecard_notice or these fields stay null.
        titleText = (TextView) findViewById(com.belvaza.zbar.R.id.tv_title);
        cardInfoText = (TextView) findViewById(R.id.tv_card_info);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        timeText = (TextView) findViewById(com.belvaza.zbar.R.id.tv_time);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
    }



    public void bindItem(EcardNoticeItem noticeItem){
        // The pattern yyyy年MM月 keeps only year and month for the group header, while timeText
        // further down shows the full time to the second.
        groupText.setText(noticeItem.getActiveTimeString("yyyy年MM月"));

        // Types outside 1 to 4 match no case, so no icon is set and the image already on the view
        // stays as it is.
        switch (noticeItem.getType()){
            case 1:
                typeIcon.setImageResource(R.drawable.ecard_expend_alarm);
                break;

            case 2:
                typeIcon.setImageResource(R.drawable.ecard_big_money);
                break;

            case 3:
                typeIcon.setImageResource(R.drawable.ecard_money);
                break;

            case 4:
                typeIcon.setImageResource(R.drawable.ecard_not_income);
                break;
        }

        String typeName = noticeItem.getTypeName();

        titleText.setText(typeName);
        // Card name and outid are joined with " | "; string concatenation turns a null value into
        // the text null.
        cardInfoText.setText(noticeItem.getCardName() + " | " + noticeItem.getOutid());
        descriptionText.setText(noticeItem.getContent());
        timeText.setText(noticeItem.getActiveTimeString("yyyy-MM-dd HH:mm:ss"));

    }

    public void setGroupVisible(boolean visible){
        if (visible){
            groupText.setVisibility(View.VISIBLE);
        }else{
            // GONE removes the header from layout, so the row collapses instead of keeping blank
            // space as INVISIBLE would.
            groupText.setVisibility(View.GONE);
        }
    }

}
