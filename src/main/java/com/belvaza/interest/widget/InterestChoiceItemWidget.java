package com.belvaza.interest.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.interest.model.ChoiceInterestItem;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 兴趣圈页推荐的一个兴趣圈：头像、名字、成员数与帖子数、前几位成员；点击打开兴趣圈主页。
 */
public class InterestChoiceItemWidget extends AbsLinearLayout {

    private ImageView headImage;
    private TextView titleText;
    private TextView descText;
    private InterestCircleMembersWidget membersView;

    public InterestChoiceItemWidget(Context context) {
        super(context);
    }

    public void bind(ChoiceInterestItem item) {
        ImageLoader.load(getContext(), item.getPath() + item.getHeadImage())
                .placeholder(R.drawable.icon_default_square).into(headImage);
        titleText.setText(item.getName());
        descText.setText(item.getUserCount() + item.getUserTitle() + " · " + item.getShareCount() + item.getShareTitle());
        membersView.setUsers(item.getUsers());
        setOnClickListener(new ChoiceItemClickListener(this, item));
    }

    static void onChoiceClicked(InterestChoiceItemWidget widget, ChoiceInterestItem item) {
        widget.getContext().startActivity(InterestHomeActivity.newIntent(widget.getContext(), item.getId(), item.getName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_choice_item;
    }

    @Override
    protected void initViews() {
        headImage = findView(R.id.img_interest_image);
        titleText = findView(com.belvaza.zbar.R.id.tv_title);
        descText = findView(R.id.tv_des);
        membersView = findView(R.id.view_members);
    }
}
