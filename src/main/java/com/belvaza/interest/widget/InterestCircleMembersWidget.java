package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.interest.model.InterestCircleUser;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 兴趣圈成员头像一行，点一位成员打开他的主页。
 */
public class InterestCircleMembersWidget extends AbsLinearLayout {

    private LinearLayout membersLayout;

    public InterestCircleMembersWidget(Context context) {
        super(context);
    }

    public InterestCircleMembersWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsers(List<InterestCircleUser> users) {
        membersLayout.removeAllViews();
        if (users == null) {
            return;
        }
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (InterestCircleUser user : users) {
            ImageView avatar = new ImageView(getContext());
            ImageLoader.load(getContext(), user.getIcon()).circle(true)
                    .placeholder(R.drawable.icon_default_circular).into(avatar);
            avatar.setOnClickListener(new CircleMemberClickListener(this, user));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 4;
            membersLayout.addView(avatar, lp);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_circle_members;
    }

    @Override
    protected void initViews() {
        membersLayout = findView(R.id.layout_members);
    }
}
