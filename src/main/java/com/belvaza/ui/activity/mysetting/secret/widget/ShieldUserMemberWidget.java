/*
 * One row of the shielded-user list, made of an avatar, a name with a sex icon, a school name, a
 * shield button, a count label and a divider. getLayoutId supplies the row layout, and initViews
 * looks up the child views, which every other method depends on. bind fills the row from a
 * ShieldUser and makes the avatar open that user's home page. setShieldListener wires the button
 * separately, so a row is fully set up only after both calls. The padding and split setters adjust
 * the spacing between rows.
 */
package com.belvaza.ui.activity.mysetting.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.utils.ImageLoader;
import com.belvaza.ui.activity.mysetting.secret.adapter.ShieldUserAdapter;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.common.lib.widget.AbsLinearLayout;

import java.util.List;

import net.drarara.pay.R;

/**
 * 屏蔽好友列表显示项
 */

public class ShieldUserMemberWidget extends AbsLinearLayout {
    private ImageView avatarView;
    private LinearLayout contentLayout;
    private TextView nameView;
    private TextView schoolView;
    private TextView subtitleView;
    private TextView countView;
    private View splitView;
    private Button shieldButton;
    List<Long> shieldIds;

    public ShieldUserMemberWidget(Context context) {
        super(context);
    }

    public ShieldUserMemberWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopPadding() {
        // The dimension is read in pixels for the current density; only the top padding is set,
        // and the other three sides are forced to zero.
        int pad = getResources().getDimensionPixelSize(R.dimen.maign_14dp);
        this.contentLayout.setPadding(0, pad, 0, 0);
    }

    /**
     * The text is written in both branches, so the count stays current even while the label is
     * hidden; isGroup controls only visibility.
     */
    public void setCount(long count, boolean isGroup) {
        if (isGroup) {
            this.countView.setVisibility(View.VISIBLE);
            this.countView.setText(count + "");
        } else {
            this.countView.setVisibility(View.GONE);
            this.countView.setText(count + "");
        }
    }

    public void bind(ShieldUser shieldUser) {
        // The avatar shows a placeholder drawable while the icon is loaded.
        ImageLoader.load(getContext(), shieldUser.getIcon()).placeholder(com.wanmei59.hieu.R.drawable.icon_default_circular).into(this.avatarView);
        this.nameView.setText(shieldUser.getName());
        // getSex() must not be null, since equals is called on it; a match picks the male icon and
        // every other value picks the female icon.
        if (shieldUser.getSex().equals("")) {
            this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wanmei59.hieu.R.drawable.icon_male, 0);
        } else {
            this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wanmei59.hieu.R.drawable.icon_femal, 0);
        }
        this.schoolView.setText(shieldUser.getSchoolName());
        // A new click listener is set on each bind, replacing the one left by the row's previous
        // user when the view is reused.
        this.avatarView.setOnClickListener(new ShieldUserClickListener(this, shieldUser));
    }

    public void setShieldListener(ShieldUser shieldUser, ShieldUserAdapter.ShieldListener shieldListener) {
        // Kept apart from bind: until this is called, the button has no listener for this row's
        // user.
        this.shieldButton.setOnClickListener(new ShieldButtonClickListener(this, shieldUser, shieldListener));
    }

    public void setSplitVisible(boolean visiable) {
        // The early return means only one of the two visibility calls runs.
        if (visiable) {
            this.splitView.setVisibility(View.VISIBLE);
            return;
        }
        this.splitView.setVisibility(View.GONE);
    }

    public void resetTopPadding() {
        // Clears all four paddings, which undoes setTopPadding.
        this.contentLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return com.wanmei59.hieu.R.layout.setting_list_shield;
    }

    /**
     * Each view field used by the setters is assigned here, and any field that is not looked up
     * here stays null.
     */
    @Override
    protected void initViews() {
        this.avatarView = ((ImageView) findView(com.wanmei59.hieu.R.id.iv_portrait));
        this.contentLayout = ((LinearLayout) findView(com.wanmei59.hieu.R.id.ll_shield_hight));
        this.nameView = ((TextView) findView(com.wanmei59.hieu.R.id.tv_itemName));
        this.schoolView = ((TextView) findView(com.wanmei59.hieu.R.id.tv_school_name));
        this.shieldButton = ((Button) findView(com.wanmei59.hieu.R.id.bt_shield));
        this.splitView = findView(com.wanmei59.hieu.R.id.view_split);
        this.countView = ((TextView) findView(com.wanmei59.hieu.R.id.tv_allCount));
    }
}
