/*
 * Search entry in the interest feed. It inflates interest_feed_serach and makes itself clickable,
 * so a tap anywhere on it opens search through SearchClickListener.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

/**
 * 兴趣搜索入口
 * 
 */
public class SerachInterestWidget extends AbsLinearLayout {

    public SerachInterestWidget(Context context) {
        super(context);
    }

    public SerachInterestWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_feed_serach;
    }

    @Override
    protected void initViews() {
        // Set on the widget itself rather than a child view, so the whole entry responds to taps.
        this.setOnClickListener(new SearchClickListener(this));
    }

}
