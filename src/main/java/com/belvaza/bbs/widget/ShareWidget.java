/*
 * Shows a row of six share-platform buttons and forwards each tap to a listener. initViews
 * registers the widget as the click listener on all six. onClick calls onBeforeShare, logs the tap
 * for analytics, then calls the callback for the tapped platform. ShareListener gives empty
 * defaults so callers override only the platforms they handle. ShareWidgetListener turns every
 * platform callback into one onPlatformSelected call with a ShareTarget built for the widget's
 * activity.
 */
package com.belvaza.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.utils.BehaviorAnalysisUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareWidget extends AbsLinearLayout implements
        View.OnClickListener {
    /**
     * Every callback is a no-op by default. onBeforeShare runs ahead of each platform callback.
     */
    public static abstract class ShareListener {
        public void onWeixinShare() {
        }

        public void onWeixinCircleShare() {
        }

        public void onWeiboShare() {
        }

        public void onQqShare() {
        }

        public void onQqZoneShare() {
        }

        public void onAliShare() {
        }

        public void onBeforeShare() {
        }
    }

    /**
     * Receives the tapped platform as a share target made for the widget's activity.
     */
    public static abstract class ShareWidgetListener extends ShareListener {
        /**
         * setListener fills this in from the widget's context, so it stays null until the listener
         * has been set on a widget.
         */
        Activity activity;

        public abstract void onPlatformSelected(ShareTarget shareTarget);

        @Override
        public void onWeixinShare() {
            onPlatformSelected(ShareFactory.createWeixinShare(activity));
        }

        @Override
        public void onWeixinCircleShare() {
            onPlatformSelected(ShareFactory.createWeixinCircleShare(activity));
        }

        @Override
        public void onWeiboShare() {
            onPlatformSelected(ShareFactory.createSinaShare(activity));
        }

        @Override
        public void onQqShare() {
            onPlatformSelected(ShareFactory.createQqShare(activity));
        }

        @Override
        public void onQqZoneShare() {
            onPlatformSelected(ShareFactory.createQZoneShare(activity));
        }

        @Override
        public void onAliShare() {
            onPlatformSelected(ShareFactory.createAlipayShare(activity));
        }
    }

    private ShareListener listener;

    public ShareWidget(Context context) {
        super(context);

    }

    public ShareWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_widget_share;
    }

    public void setListener(ShareListener listener) {
        // A ShareWidgetListener gets the widget's context as its activity. Because of the cast,
        // the widget must have been created with an Activity context, or a ClassCastException is
        // thrown.
        this.listener = listener;
        if (listener instanceof ShareWidgetListener) {
            ((ShareWidgetListener) listener).activity = (Activity) getContext();
        }
    }

    @Override
    protected void initViews() {
        List<TextView> views = new ArrayList<>();
        views.add((TextView) findView(R.id.tv_ali));
        views.add((TextView) findView(R.id.tv_weixin));
        views.add((TextView) findView(R.id.tv_weixinCircle));
        views.add((TextView) findView(R.id.tv_weibo));
        views.add((TextView) findView(R.id.tv_qq));
        views.add((TextView) findView(R.id.tv_qqZone));
        for (TextView textView : views) {
            textView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, not even the analytics log. Otherwise onBeforeShare
        // runs first, before the platform is logged and dispatched.
        if (listener != null) {
            listener.onBeforeShare();
        } else {
            return;
        }
        // Each case logs a platform label for analytics and then calls the matching callback.
        switch (v.getId()) {
            case R.id.tv_ali:
                BehaviorAnalysisUtil.logShare(getContext(), "Ali");
                listener.onAliShare();
                break;
            case R.id.tv_weixin:
                BehaviorAnalysisUtil.logShare(getContext(), "WeiXin");
                listener.onWeixinShare();
                break;
            case R.id.tv_weixinCircle:
                BehaviorAnalysisUtil.logShare(getContext(), "WeiXinPengYouQuan");
                listener.onWeixinCircleShare();
                break;
            case R.id.tv_weibo:
                BehaviorAnalysisUtil.logShare(getContext(), "SinaWeiBo");
                listener.onWeiboShare();
                break;
            case R.id.tv_qq:
                BehaviorAnalysisUtil.logShare(getContext(), "QQFriends");
                listener.onQqShare();
                break;
            case R.id.tv_qqZone:
                BehaviorAnalysisUtil.logShare(getContext(), "QQZone");
                listener.onQqZoneShare();
                break;
        }
    }

}
