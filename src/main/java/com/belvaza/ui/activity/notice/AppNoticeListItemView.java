/*
 * One row of the application notice list, made of an icon, an arrow, the content text, an app name
 * and a date. initViews looks up the child views from the layout that getLayoutId supplies, and
 * the setters then fill them. setTime formats epoch milliseconds with a shared pattern and passes
 * the resulting string to setDate.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 应用通知列表显示项
 */
public class AppNoticeListItemView extends AbsLinearLayout {
    /**
     * A single formatter is shared by all rows and is not thread-safe, so setTime belongs on the
     * UI thread. The pattern writes year.month.day, then four spaces, then 24-hour time with
     * seconds.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd    HH:mm:ss");
    protected ImageView iconView;
    protected ImageView arrowView;
    protected TextView contentView;
    protected TextView appNameView;
    protected TextView dateView;

    public AppNoticeListItemView(Context context) {
        super(context);
    }

    public AppNoticeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long timeMillis) {
        // The formatted text follows the formatter's default time zone, so the same millisecond
        // value shows different clock times in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        setDate(dateFormat.format(calendar.getTime()));
    }

    public void setIcon(String url) {
        ImageLoader.load(getContext(), url).placeholder(R.drawable.icon_default_square).into(this.iconView);
    }

    public void setArrowVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden arrow also gives up its space.
        this.arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    protected void setAppName(String appName) {
        this.appNameView.setText(appName);
    }

    public void setDate(String date) {
        this.dateView.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_app_notice;
    }

    @Override
    protected void initViews() {
        this.iconView = ((ImageView) findView(R.id.img_app_icon));
        this.arrowView = ((ImageView) findView(R.id.img_arrow));
        this.contentView = ((TextView) findView(R.id.tv_content));
        this.appNameView = ((TextView) findView(R.id.tv_app_name));
        this.dateView = ((TextView) findView(R.id.tv_date));
    }
}
