package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.interest.dialog.ApplyRefuseDialog;
import com.belvaza.interest.model.InterestCircleUser;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 一条加入兴趣圈的申请：申请人和申请理由，同意或拒绝（拒绝时填写理由）。
 */
public class InterestCircleUserApplyWidget extends AbsLinearLayout implements View.OnClickListener {

    /**
     * 审核结果交给页面提交
     */
    public interface ApplyListener {
        void apply(long userId, boolean agree, String reason);
    }

    ApplyListener listener;
    long userId;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView messageText;

    public InterestCircleUserApplyWidget(Context context) {
        super(context);
    }

    public InterestCircleUserApplyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_item_apply_user;
    }

    @Override
    protected void initViews() {
        avatarImage = findView(R.id.iv_apply_avatar);
        nameText = findView(R.id.tv_apply_name);
        messageText = findView(R.id.tv_apply_message);
        findView(R.id.btn_apply_agree).setOnClickListener(this);
        findView(R.id.btn_apply_refuse).setOnClickListener(this);
    }

    public void setListener(ApplyListener listener) {
        this.listener = listener;
    }

    public void setData(InterestCircleUser user) {
        userId = user.getUserId();
        ImageLoader.load(getContext(), user.getIcon()).circle(true)
                .placeholder(R.drawable.icon_default_square).into(avatarImage);
        nameText.setText(user.getName());
        messageText.setText(user.getMessage());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply_agree) {
            if (listener != null) {
                listener.apply(userId, true, null);
            }
        } else {
            ApplyRefuseDialog dialog = new ApplyRefuseDialog(getContext());
            dialog.setListener(new CircleUserApplyCallback(this));
            dialog.show();
        }
    }
}
