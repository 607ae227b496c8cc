/*
 * Static tip shown when choosing an interest type. It inflates interest_select_type_tip through
 * AbsLinearLayout and holds no state.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

/**
 * 兴趣类型选择提示widget
 * 
 */
public class InterestSelectTypeTipWidget extends AbsLinearLayout {

    public InterestSelectTypeTipWidget(Context context) {
        super(context);
    }

    public InterestSelectTypeTipWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing to look up: the tip layout is shown as inflated, and nothing here changes it.
     */
    @Override
    protected void initViews() {}

    @Override
    protected int getLayoutId() {
        return R.layout.interest_select_type_tip;
    }

}
