/*
 * Renders one app notice row. bindData copies an AppNoticeItem's icon, app name, send time and
 * content into views that initViews finds in the item_app_notice layout named by getLayoutId. The
 * detail section is shown only when the item has a schema or a URL. Because the view fields are
 * filled only by initViews, bindData relies on it having run first.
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
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppNoticeItemWidget extends AbsLinearLayout {
    private ImageView typeIcon;
    private TextView titleView;
    private TextView groupView;
    private TextView descriptionView;
    private Context context;
    private LinearLayout detailLayout;
    private LinearLayout itemLayout;


    public AppNoticeItemWidget(Context context) {
        super(context);
        this.context = context;
    }


    public AppNoticeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Formats a millisecond timestamp using the default time zone and locale, with a new
     * SimpleDateFormat on each call. Zero or negative times give an empty string, so an unset send
     * time shows a blank label instead of the 1970 epoch.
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

    public void setItemClickListener(View.OnClickListener onClickListener){
        itemLayout.setOnClickListener(onClickListener);
    }

    /**
     * The argument must be an AppNoticeItem; any other type throws ClassCastException.
     */
    public void bindData(Object data) {
        AppNoticeItem item = (AppNoticeItem)data;
        ImageLoader.load(context,item.getIcon())
                .circle(true)
                .placeholder(R.drawable.icon_default_mypicture)
                .into(typeIcon);
        titleView.setText(item.getAppName());
        groupView.setText(formatTime(item.getSendTime(), "MM月dd日 HH:mm:ss"));
        descriptionView.setText(item.getContent());
        // Example: an empty schema and an empty url hide the detail section, and either one being
        // non-empty shows it. Both branches set the visibility, so a reused row does not keep the
        // previous item's state.
        if(TextUtils.isEmpty(item.getSchema())&&TextUtils.isEmpty(item.getUrl())){
            detailLayout.setVisibility(View.GONE);
        }else{
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_app_notice;
    }

    @Override
    protected void initViews() {
        // itemLayout is assigned only here, so setItemClickListener must not be called before
        // initViews has run.
        itemLayout = (LinearLayout)findView(R.id.ll_item);
        groupView = (TextView) findView(R.id.tv_group);
        // This id comes from the com.belvaza.zbar R class, so item_app_notice must use that id for
        // its title view.
        titleView = (TextView)findView(com.belvaza.zbar.R.id.tv_title);
        descriptionView = (TextView)findView(R.id.tv_description);
        typeIcon = (ImageView) findView(R.id.iv_type);
        detailLayout = (LinearLayout) findView(R.id.ll_detail);
    }
}
