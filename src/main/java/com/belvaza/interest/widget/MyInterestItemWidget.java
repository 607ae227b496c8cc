/*
 * One row of the my-interest list, with an optional group header above and an optional footer
 * below. bind fills the row from an InterestInfo, or hides the whole widget when given null. The
 * separate setters toggle the header, footer, split line, loading state, admin markers and unread
 * dot for the list's layout logic. For user type 1, bind adds a review count that opens the
 * application list. bind always installs its own content click listener.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wanmei59.hieu.R;
import com.belvaza.interest.model.InterestInfo;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.NumberFormatter;

import java.util.List;

/**
 * 我的兴趣列表item
 * 
 */
public class MyInterestItemWidget extends AbsLinearLayout {

    /** 分组标题 */
    private TextView headerText;

    /** 布局底部更多 */
    private LinearLayout footerLayout;

    /** 兴趣内容的布局 */
    private LinearLayout contentLayout;

    /** 兴趣标题 */
    private TextView titleText;

    /** 管理员标识 */
    private ImageView winImage;

    /** 成员数和帖子数 */
    private TextView descText;

    /** 待审核成员数 */
    private TextView reviewText;

    /** 兴趣图标 */
    private ImageView coverImage;

    /** 未读小圆点 */
    private View readPointView;

    /**
     * Top split line, toggled only by setSplitLineVisible.
     */
    private View splitLineView;

    private TextView footerText;

    /**
     * Loading indicator inside the footer; it replaces footerText while visible.
     */
    private LinearLayout loadingLayout;

    public MyInterestItemWidget(Context context) {
        super(context);
    }

    public MyInterestItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * bind replaces any listener set here, so call this after bind to keep a custom one.
     */
    public void setContentClickListener(OnClickListener listener) {
        contentLayout.setOnClickListener(listener);
    }

    /**
     * 绑定数据
     */
    public void bind(InterestInfo interest) {
        if (interest != null) {
            // Makes the widget visible again, since an earlier null bind may have hidden this
            // reused row.
            this.setVisibility(VISIBLE);
            List<String> headImageList = interest.getHeadImageList();
            // An empty image list gives an empty path instead of failing on get(0).
            String headPath = headImageList.size() > 0 ? headImageList.get(0) : "";
            // Above LOLLIPOP (API 21), Glide loads the image as a bitmap; older versions use
            // ImageLoader, both with the same placeholder.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Glide.with(getContext()).load(headPath).asBitmap().placeholder(R.drawable.icon_default_square).into(coverImage);
            } else {
                ImageLoader
                        .load(getContext(),headPath)
                        .placeholder(R.drawable.icon_default_square).into(coverImage);
            }

            // NumberFormatter shapes both counts before the titles are appended, separated by
            // three spaces.
            String contentText = String.format("%s%s   %s%s", NumberFormatter.format(interest.getUserCount()),
                    interest.getUserTitle(), NumberFormatter.format(interest.getShareCount()), interest.getShareTitle());
            descText.setText(contentText);

            this.titleText.setText(interest.getName());
            // Asks for a new layout pass so the title is measured again for the new text on a
            // reused row.
            this.titleText.requestLayout();

            // User type 1 shows the admin icon; other types hide it and the review count.
            if (1 == interest.getUserType()) {
                winImage.setVisibility(VISIBLE);
                // The review link appears only with at least one applicant, so a count of 0 hides
                // it.
                if (interest.getApplyUserCount() > 0) {
                    reviewText.setVisibility(VISIBLE);
                    reviewText.setText(NumberFormatter.format(interest.getApplyUserCount()) + "人待审核");
                    reviewText.setVisibility(VISIBLE);
                    reviewText.setOnClickListener(new MyInterestApplyClickListener(this, interest));
                } else {
                    reviewText.setVisibility(GONE);
                }
            } else {
                winImage.setVisibility(GONE);
                reviewText.setVisibility(GONE);
            }

            // Replaces any listener set through setContentClickListener, so each bind re-targets
            // the row to this interest.
            contentLayout.setOnClickListener(new MyInterestHomeClickListener(this, interest));
        } else {
            // A null interest hides the whole widget, header and footer included.
            this.setVisibility(GONE);
        }
    }

    public void setHeaderVisible(boolean visible) {
        if (visible) {
            headerText.setVisibility(VISIBLE);
        } else {
            headerText.setVisibility(GONE);
        }
    }

    public void setFooterClickListener(OnClickListener listener) {
        footerLayout.setOnClickListener(listener);
    }

    public void setFooterVisible(boolean visible) {
        if (visible) {
            footerLayout.setVisibility(VISIBLE);
        } else {
            footerLayout.setVisibility(GONE);
        }
    }

    public void setSplitLineVisible(boolean visible) {
        if (visible) {
            splitLineView.setVisibility(VISIBLE);
        } else {
            splitLineView.setVisibility(GONE);
        }
    }

    /**
     * The loading indicator and footer text are mutually exclusive: exactly one of them is visible
     * after each call.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(VISIBLE);
            footerText.setVisibility(GONE);
        } else {
            loadingLayout.setVisibility(GONE);
            footerText.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles the admin icon and review text together, overriding what bind decided for them.
     */
    public void setReviewVisible(boolean visible) {
        if (visible) {
            winImage.setVisibility(VISIBLE);
            reviewText.setVisibility(VISIBLE);
        } else {
            winImage.setVisibility(GONE);
            reviewText.setVisibility(GONE);
        }
    }

    public void setReadPointVisible(boolean visible) {
        if (visible) {
            readPointView.setVisibility(VISIBLE);
        } else {
            readPointView.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_feed_my_item;
    }

    @Override
    protected void initViews() {
        headerText = (TextView) findView(R.id.tv_header);
        footerLayout = (LinearLayout) findView(R.id.view_footer);
        contentLayout = (LinearLayout) findView(R.id.layout_content);
        titleText = (TextView) findView(com.belvaza.zbar.R.id.tv_title);
        winImage = (ImageView) findView(R.id.iv_isWin);
        descText = (TextView) findView(R.id.tv_des);
        reviewText = (TextView) findView(R.id.tv_review);
        coverImage = (ImageView) findView(R.id.img_interest_image);
        readPointView = findView(R.id.view_read_point);
        splitLineView = findView(R.id.view_split_line_top);
        footerText = (TextView) findView(R.id.tv_footer);
        loadingLayout = (LinearLayout) findView(R.id.layout_loading);
    }

}
