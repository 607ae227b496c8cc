/*
 * Empty-state view for the my-interest list. It inflates interest_feed_my_empty through
 * AbsLinearLayout, looks up no child views, and has no state or behavior of its own.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

/**
 * 我的兴趣列表空状态
 * 
 */
public class MyInterestEmptyWidget extends AbsLinearLayout {

    public MyInterestEmptyWidget(Context context) {
        super(context);
    }

    public MyInterestEmptyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_feed_my_empty;
    }

    @Override
    protected void initViews() {}

}
