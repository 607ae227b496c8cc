/*
 * Renders a swipeable notice row for e-card and school notices. bindData picks a branch by runtime
 * class, fills the shared views, and enables swiping only for school notices. initViews finds
 * every view in the item_notice layout, including the SwipeMenuLayout returned by getSwipeLayout
 * and the item and delete areas whose click listeners the caller supplies. Objects of any other
 * type leave the row unchanged.
 */
package com.belvaza.notice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.message.EcardNoticeItem;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NoticeItemWidget extends AbsLinearLayout {
    private ImageView typeIcon;
    private TextView titleView;
    private TextView groupView;
    private TextView cardInfoView;
    private TextView descriptionView;
    private SwipeMenuLayout swipeLayout;
    private Context context;
    private LinearLayout detailLayout;
    private LinearLayout itemLayout;
    private LinearLayout deleteLayout;

    public NoticeItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public NoticeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the swipe container found by initViews, or null before initViews has run.
     */
    public SwipeMenuLayout getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * Zero or negative times return an empty string; other values are formatted in the default
     * time zone and locale.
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

    /**
     * itemLayout, groupView and deleteLayout are assigned only in initViews, so these setters need
     * it to have run first.
     */
    public void setItemClickListener(View.OnClickListener onClickListener){
        itemLayout.setOnClickListener(onClickListener);
    }

    /**
     * The touch listener goes on the time label, groupView, not on the whole row.
     */
    public void setTouchListener(View.OnTouchListener onTouchListener){
        groupView.setOnTouchListener(onTouchListener);
    }

    public void bindData(Object data) {
        if(data instanceof EcardNoticeItem){
            // E-card rows disable swiping and hide the detail section. Swipe state is set in both
            // branches, so a recycled row takes the setting of its new item.
            swipeLayout.setSwipeEnable(false);
            detailLayout.setVisibility(GONE);
            EcardNoticeItem cardItem = (EcardNoticeItem) data;
            groupView.setText(formatTime(cardItem.getActiveTime(), "MM月dd日 HH:mm:ss"));
            // Types 1 to 4 choose the icon; other values leave the previous image in place.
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
            // The card line joins the card name and outid with " | ", for example "A | 7".
            cardInfoView.setText(cardItem.getCardName()+" | "+cardItem.getOutid());
            descriptionView.setText(cardItem.getContent());
        }else  if(data instanceof SchoolNoticeInfoResult){
            // School notices allow swiping and hide the card line.
            swipeLayout.setSwipeEnable(true);
            cardInfoView.setVisibility(GONE);
            SchoolNoticeInfoResult cardItem = (SchoolNoticeInfoResult) data;
            ImageLoader.load(context,cardItem.getIcon())
                    .circle(true)
                    .placeholder(R.drawable.icon_default_mypicture)
                    .into(typeIcon);
            titleView.setText(cardItem.getName());
            // getTime holds milliseconds as text. A null or non-numeric value makes Long.parseLong
            // throw NumberFormatException, while "0" gives an empty label.
            groupView.setText(formatTime(Long.parseLong(cardItem.getTime()), "MM月dd日 HH:mm:ss"));
            descriptionView.setText(cardItem.getContent());
        }
    }

    /**
     * Attaches the caller's listener to the ll_del view; this widget performs no deletion itself.
     */
    public void setDeleteClickListener(View.OnClickListener onClickListener){
        deleteLayout.setOnClickListener(onClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notice;
    }

    @Override
    protected void initViews() {
        groupView = (TextView) findView(R.id.tv_group);
        // The title id comes from the com.belvaza.zbar R class rather than the app's own R.
        titleView = (TextView)findView(com.belvaza.zbar.R.id.tv_title);
        cardInfoView = (TextView)findView(R.id.tv_card_info);
        descriptionView = (TextView)findView(R.id.tv_description);
        typeIcon = (ImageView) findView(R.id.iv_type);
        swipeLayout = (SwipeMenuLayout) findView(R.id.swipe_layout);
        detailLayout = (LinearLayout) findView(R.id.ll_detail);
        itemLayout = (LinearLayout) findView(R.id.ll_item);
        deleteLayout = (LinearLayout)findView(R.id.ll_del);
    }
}
