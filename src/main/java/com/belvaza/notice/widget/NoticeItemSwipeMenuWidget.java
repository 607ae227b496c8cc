/*
 * Renders one notice row from any of three item types. bindData checks the runtime class and fills
 * the shared icon, title, time and description views differently for e-card notices, school
 * notices and app notices. The views come from the item_notice layout through initViews, which
 * must run before bindData. Every branch sets the visibility of cardInfoView, which is shown only
 * for e-card notices, so a recycled row does not keep a previous item's card line. An object of
 * any other type leaves the views unchanged.
 */
package com.belvaza.notice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.message.AppNoticeItem;
import com.belvaza.rest.entities.message.EcardNoticeItem;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NoticeItemSwipeMenuWidget extends AbsLinearLayout {
    private ImageView typeIcon;
    private TextView titleView;
    private TextView groupView;
    private TextView cardInfoView;
    private TextView descriptionView;
    private Context context;
    private LinearLayout detailLayout;

    public NoticeItemSwipeMenuWidget(Context context) {
        super(context);
        this.context = context;
    }

    public NoticeItemSwipeMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns an empty string for zero or negative times. Otherwise it formats in the default time
     * zone and locale; the pattern used here gives month, day and 24-hour time with seconds.
     */
    public String formatTime(long time, String pattern) {
        String result = "";
        if (time > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(c.getTime());
        }
        return result;
    }

    public void bindData(Object data) {
        // E-card notices use a bundled icon chosen by type, the type name as the title, and a card
        // line built from the card name and outid.
        if(data instanceof EcardNoticeItem){
            detailLayout.setVisibility(GONE);
            cardInfoView.setVisibility(VISIBLE);
            EcardNoticeItem cardItem = (EcardNoticeItem) data;
            groupView.setText(formatTime(cardItem.getActiveTime(), "MM月dd日 HH:mm:ss"));
            // Only types 1 to 4 set an icon; any other value leaves typeIcon showing its previous
            // image.
            switch (cardItem.getType()) {
                case 1:
                    typeIcon.setImageResource(R.drawable.ecard_expend_alarm);
                    break;
                case 2: // 大额变动
                    typeIcon.setImageResource(R.drawable.ecard_big_money);
                    break;
                case 3:
                    typeIcon.setImageResource(R.drawable.ecard_money);
                    break;
                case 4: // 没有收入
                    typeIcon.setImageResource(R.drawable.ecard_not_income);
                    break;
            }
            String typeName = cardItem.getTypeName();
            titleView.setText(typeName);
            // Example: card name A and outid 7 produce "A | 7". A null part appears as "null"
            // through string concatenation.
            cardInfoView.setText(cardItem.getCardName()+" | "+cardItem.getOutid());
            descriptionView.setText(cardItem.getContent());
        }else  if(data instanceof SchoolNoticeInfoResult){
            cardInfoView.setVisibility(GONE);
            SchoolNoticeInfoResult cardItem = (SchoolNoticeInfoResult) data;
            ImageLoader.load(context,cardItem.getIcon())
                    .circle(true)
                    .placeholder(R.drawable.icon_default_mypicture)
                    .into(typeIcon);
            titleView.setText(cardItem.getName());
            // The school notice time is a string of milliseconds. Long.parseLong throws
            // NumberFormatException if it is null or not a number, and "0" yields an empty label.
            groupView.setText(formatTime(Long.parseLong(cardItem.getTime()), "MM月dd日 HH:mm:ss"));
            descriptionView.setText(cardItem.getContent());
        }else if(data instanceof AppNoticeItem){
            cardInfoView.setVisibility(GONE);
            AppNoticeItem item = (AppNoticeItem)data;
            ImageLoader.load(context,item.getIcon())
                    .circle(true)
                    .placeholder(R.drawable.icon_default_mypicture)
                    .into(typeIcon);
            titleView.setText(item.getAppName());
            groupView.setText(formatTime(item.getSendTime(), "MM月dd日 HH:mm:ss"));
            descriptionView.setText(item.getContent());
            // The detail section appears only when the app notice has a schema or a URL; otherwise
            // it is hidden.
            if(TextUtils.isEmpty(item.getSchema())&&TextUtils.isEmpty(item.getUrl())){
                detailLayout.setVisibility(View.GONE);
            }else{
                detailLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_notice;
    }

    @Override
    protected void initViews() {
        groupView = (TextView) findView(R.id.tv_group);
        // The title id is taken from the com.belvaza.zbar R class rather than the app's own R.
        titleView = (TextView)findView(com.belvaza.zbar.R.id.tv_title);
        cardInfoView = (TextView)findView(R.id.tv_card_info);
        descriptionView = (TextView)findView(R.id.tv_description);
        typeIcon = (ImageView) findView(R.id.iv_type);
        detailLayout = (LinearLayout) findView(R.id.ll_detail);
    }
}
