package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.interest.model.InterestCircleBanned;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 一个被禁言的用户：头像、名字、禁言时间，点解禁按钮解除禁言。
 */
public class InterestGagUserItemWidget extends AbsLinearLayout {

    TextView statusText;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView timeText;

    public InterestGagUserItemWidget(Context context) {
        super(context);
    }

    public InterestGagUserItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_item_gag_user;
    }

    @Override
    protected void initViews() {
        avatarImage = findView(R.id.iv_gag_avatar);
        nameText = findView(R.id.tv_gag_name);
        timeText = findView(R.id.tv_gag_time);
        statusText = findView(R.id.tv_gag_status);
    }

    public void setData(InterestCircleBanned banned) {
        ImageLoader.load(getContext(), banned.getIcon()).circle(true)
                .placeholder(R.drawable.icon_default_square).into(avatarImage);
        nameText.setText(banned.getName());
        timeText.setText(banned.getTime());
        statusText.setText("解禁");
        statusText.setOnClickListener(new GagUserClickListener(this, banned));
    }
}
