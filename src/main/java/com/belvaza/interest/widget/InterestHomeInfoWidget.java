/*
 * Shows the header block of an interest's home page and drives its edit and join actions. bind
 * takes an InterestDetail, keeps it in the package-visible detail field, and fills the cover, head
 * image, title, intro, stats and join button from it. Taps go to small listener classes that call
 * back into updateCover, updateHeader or joinInterest. Their callbacks write results back into
 * detail and refresh the views, so detail is state shared between this widget and those classes.
 * initViews must have looked up the child views before bind or any setter runs.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wanmei59.hieu.R;
import com.belvaza.interest.business.CoverImageUpdater;
import com.belvaza.interest.business.HeadImageManager;
import com.belvaza.interest.business.InterestJoiner;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.util.List;

/**
 * 兴趣简介widget
 * 
 */
public class InterestHomeInfoWidget extends AbsLinearLayout {

    /** 封面图 */
    private ImageView coverImage;

    /** 头像 */
    private ImageView headImage;

    /** 兴趣标题TextView */
    private TextView titleText;

    /** 用户数和帖子数 */
    TextView statsText;

    /** 兴趣描述 */
    private TextView introText;

    /** 加入按钮 */
    private Button joinButton;

    /** 置顶帖子包装布局 */
    private LinearLayout topLayout;

    /** 无置顶帖子包装布局 */
    private LinearLayout noBbsLayout;

    /** 未开放提示布局 */
    private LinearLayout noOpenLayout;

    /**
     * Spacer view, shown or hidden only through setSpaceVisible.
     */
    private View spaceView;

    /**
     * Shared with the listener and callback classes in this package, which read and modify it
     * directly. bind replaces it, and it may be null after bind(null).
     */
    InterestDetail detail;

    public InterestHomeInfoWidget(Context context) {
        super(context);
    }

    public InterestHomeInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新加入按钮显示
     */
    final void refreshJoinButton() {
        // Visibility is reset first, so a button hidden by an earlier call reappears when the
        // state changes.
        joinButton.setVisibility(VISIBLE);
        // A user type of -1 takes the non-member branch; any other type is shown as joined, with
        // no click handling.
        if (detail.getUserType() == -1) {
            if (detail.getApplyState() == 0) {
                joinButton.setText("+  加入");
                joinButton.setEnabled(true);
                joinButton.setOnClickListener(new JoinClickListener(this));
            } else if (detail.getApplyState() == 1) {
                joinButton.setText("待审核");
                joinButton.setEnabled(false);
                joinButton.setOnClickListener(new PendingClickListener(this));
            } else {
                joinButton.setVisibility(INVISIBLE);
            }
        } else {
            joinButton.setEnabled(false);
            joinButton.setText("已加入");
            joinButton.setOnClickListener(null);
        }
    }

    private void loadCoverImage(String path) {
        // Above LOLLIPOP (API 21), the image loads through Glide as a bitmap; older versions use
        // ImageLoader. Both show icon_default_square as the placeholder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(getContext()).load(path).asBitmap().placeholder(R.drawable.icon_default_square).into(coverImage);
        } else {
            ImageLoader.load(getContext(), path).placeholder(R.drawable.icon_default_square).into(coverImage);
        }
    }

    /**
     * 加入兴趣
     */
    final void joinInterest() {
        InterestJoiner joiner = new InterestJoiner(getContext());
        joiner.setCallback(new JoinResultCallback(this));
        // JoinResultCallback receives the outcome and updates detail, the stats text and this
        // button.
        joiner.join(detail.getId(), detail.isUserApply());
    }

    void setCoverImages(List<String> coverImages) {
        // An empty list gives an empty path instead of failing on get(0). The list itself must not
        // be null.
        String imgUrl = coverImages.size() > 0 ? coverImages.get(0) : "";
        loadCoverImage(imgUrl);
    }

    /**
     * 更换封面
     */
    final void updateCover() {
        // The updater receives the current detail, and CoverUpdateCallback writes the new cover
        // back into the same object.
        CoverImageUpdater updater = new CoverImageUpdater(getContext(), detail);
        updater.setListener(new CoverUpdateCallback(this));
        updater.start();
    }

    /**
     * 更换头像
     */
    final void updateHeader() {
        // HeadImageManager gets the current detail, and HeaderUpdateCallback writes the uploaded
        // head image back into it.
        HeadImageManager headImageManager = new HeadImageManager(getContext(), detail);
        headImageManager.setListener(new HeaderUpdateCallback(this));
        headImageManager.showChooser();
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public void bind(InterestDetail detail) {
        this.detail = detail;
        // With a null detail, the field is cleared and no view is touched, so the previous content
        // stays visible.
        if (detail != null) {
            setCoverImages(detail.getCoverImageList());
            setHeadImages(detail.getHeadImageList());

            titleText.setText(detail.getName());

            // An empty or null intro removes the intro view from the layout instead of leaving a
            // blank line.
            if (TextUtils.isEmpty(detail.getIntroduce())) {
                introText.setVisibility(GONE);
            } else {
                introText.setVisibility(VISIBLE);
                introText.setText(detail.getIntroduce());
            }

            // Raw counts are joined with their titles; for example, 12, "members", 30, "posts"
            // gives "12members  /  30posts". JoinResultCallback later rewrites this text with
            // formatted counts and fixed labels.
            String statsText = String.format("%s%s  /  %s%s", detail.getUserCount(), detail.getUserTitle(),
                    detail.getShareCount(), detail.getShareTitle());
            this.statsText.setText(statsText);

            // Only user type 1 makes the cover and head image editable. Listeners set by an
            // earlier bind are not removed for other types.
            if (this.detail.getUserType() == 1) {
                this.coverImage.setOnClickListener(new CoverClickListener(this));
                this.headImage.setOnClickListener(new HeaderClickListener(this));
            }
            // Runs last, after detail is stored, because the join button state depends on it.
            refreshJoinButton();
        }
    }

    public void setHeadImage(String url) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(getContext()).load(url).asBitmap().placeholder(R.drawable.icon_default_square).into(headImage);
        } else {
            ImageLoader.load(getContext(), url).placeholder(R.drawable.icon_default_square).into(headImage);
        }
    }

    public void setBbsList(List<BbsInfoResult> data) {
        topLayout.removeAllViews();
        // The old rows are removed first, so a null or empty list leaves nothing behind and hides
        // the section.
        if (data == null || data.size() == 0) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                BbsInfoResult bbs = data.get(i);
                InterestHomeInfoTopItemWidget innerItemView = new InterestHomeInfoTopItemWidget(getContext());
                innerItemView.setContent(bbs.getContent());
                // Every row except the last gets a divider; with three posts, rows 0 and 1 show it
                // and row 2 does not.
                innerItemView.setDividerVisible(i != data.size() - 1);
                innerItemView.setOnClickListener(new BbsItemClickListener(this, bbs));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                topLayout.addView(innerItemView, lp);
            }
        }
    }

    public void setNoBbsVisible(boolean visible) {
        if (visible) {
            this.noBbsLayout.setVisibility(VISIBLE);
        } else {
            this.noBbsLayout.setVisibility(GONE);
        }
    }

    public void setHeadImages(List<String> headImages) {
        // An empty list gives an empty path instead of failing on get(0).
        String headImage = headImages.size() > 0 ? headImages.get(0) : "";
        setHeadImage(headImage);
    }

    public void setNoOpenVisible(boolean visible) {
        if (visible) {
            noOpenLayout.setVisibility(VISIBLE);
        } else {
            noOpenLayout.setVisibility(GONE);
        }
    }

    public void setSpaceVisible(boolean visible) {
        if (visible) {
            spaceView.setVisibility(VISIBLE);
        } else {
            spaceView.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_home_info;
    }

    @Override
    protected void initViews() {
        // These lookups fill every view field used by bind and the setters above.
        coverImage = (ImageView) findView(R.id.iv_interest_cover);
        headImage = (ImageView) findView(R.id.iv_interest_header);
        titleText = (TextView) findView(R.id.tv_interest_title);
        statsText = (TextView) findView(R.id.tv_interest_num);
        introText = (TextView) findView(R.id.tv_interest_des);
        joinButton = (Button) findView(R.id.btn_interest_add);
        topLayout = (LinearLayout) findView(R.id.layout_top);
        noBbsLayout = (LinearLayout) findView(R.id.layout_no_bbs);
        noOpenLayout = (LinearLayout) findView(R.id.layout_no_open);
        spaceView = findView(R.id.view_space);
    }

}
