package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

/**
 * 兴趣圈主页的置顶帖子条目：帖子内容一行，下方分隔线
 */
public class InterestHomeInfoTopItemWidget extends AbsLinearLayout {

    /** 帖子内容 */
    private TextView contentText;

    /** 分隔线 */
    private View dividerView;

    public InterestHomeInfoTopItemWidget(Context context) {
        super(context);
    }

    public InterestHomeInfoTopItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_home_info_top_item;
    }

    @Override
    protected void initViews() {
        contentText = (TextView) findView(R.id.tv_content);
        dividerView = findView(R.id.view_divider);
    }
}
