/*
 * Shows a school's header (logo, name, visit and share counts, motto) and drives its follow
 * button. bindSchoolInfo fills the views and sets attentionAction from whether the viewer already
 * follows the school. It styles the button to match and attaches a click listener holding the
 * widget and the school info. requestAttention sends the current attentionAction for the school's
 * customer id through BbsBusiness, with a response handler holding this widget.
 * updateAttentionButton restyles the button from whatever attentionAction holds at that moment.
 */
package com.belvaza.bbs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.model.AttentionSchoolDetailsReqData;
import com.belvaza.bbs.model.SchoolDetailsResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

public class SchoolDetailsHeadWidget extends AbsLinearLayout {
    private ImageView coverImage;
    private ImageView headerImage;
    private MarkImageView logoImage;
    private TextView nameText;

    private TextView visitCountText;
    private TextView shareCountText;
    private TextView mottoText;

    private LinearLayout noBbsLayout;
    TextView attentionButton;
    /**
     * Action the next follow request will send: cancel while the school is followed, add while it
     * is not. Like the button, it is package-private, so other types in this package can read or
     * change it.
     */
    String attentionAction;
    private static final String ADD_ACTION = "add";
    private static final String CANCEL_ACTION = "cancel";

    public SchoolDetailsHeadWidget(Context context) {
        super(context);
    }

    public SchoolDetailsHeadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the add or cancel styling for the current attentionAction. Any other value,
     * including null before the first bind, leaves the button as it is. Both styles match the ones
     * bindSchoolInfo sets.
     */
    final void updateAttentionButton() {
        if (ADD_ACTION.equals(attentionAction)) {
            attentionButton.setText(getContext().getString(R.string
                    .attention_button));
            attentionButton.setTextColor(getContext().getResources().getColor
                    (com.belvaza.zbar.R.color.white));
            attentionButton.setBackgroundResource(R.drawable
                    .btn_small_normal);
        } else if (CANCEL_ACTION.equals(attentionAction)) {
            attentionButton.setText(getContext().getString(R.string
                    .already_attention_button));
            attentionButton.setTextColor(getContext().getResources()
                    .getColor(R.color.attention_already_text_color));
            attentionButton.setBackgroundResource(R.drawable
                    .btn_small_disenabled);
        }
    }

    /**
     * Does not change attentionAction itself. The request carries whatever value it holds when
     * called; for example, cancel right after binding a followed school.
     */
    final void requestAttention(SchoolDetailsResult.SchoolInfo schoolInfo) {
        AttentionSchoolDetailsReqData data = new AttentionSchoolDetailsReqData();
        data.setCustomerId(schoolInfo.getCustomerId());
        data.setAction(attentionAction);
        new BbsBusiness().request(data.getRequestMethod(), data
                .toJsonString(), new SchoolAttentionResponseHandler(this));

    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public void bindSchoolInfo(SchoolDetailsResult.SchoolInfo schoolInfo) {
        // isconcern true means the school is already followed, so the action becomes cancel and
        // the dimmed style is shown. False gives add with the normal style.
        if (schoolInfo.isconcern()) {
            attentionAction = CANCEL_ACTION;
            attentionButton.setText(getContext().getString(R.string
                    .already_attention_button));
            attentionButton.setTextColor(getContext().getResources()
                    .getColor(R.color.attention_already_text_color));
            attentionButton.setBackgroundResource(R.drawable
                    .btn_small_disenabled);
        } else {
            attentionAction = ADD_ACTION;
            attentionButton.setText(getContext().getString(R.string
                    .attention_button));
            attentionButton.setTextColor(getContext().getResources()
                    .getColor(com.belvaza.zbar.R.color.white));
            attentionButton.setBackgroundResource(R.drawable
                    .btn_small_normal);
        }
        // The logo fills both the circular avatar and, with a circle transform and no placeholder,
        // the cover.
        ImageLoader.load(getContext(), schoolInfo.getLogo()).circle(true).placeholder(R.drawable.icon_default_circular).into(logoImage);
        ImageLoader.load(getContext(), schoolInfo.getLogo()).placeholder(-1)
                .transform(new ImageLoader.CircleTransform(getContext())).into(coverImage);
        nameText.setText(schoolInfo.getCustomerName());
        // Each count is shown as the raw number followed by a localized suffix; for example, 12
        // followed by the visit suffix.
        visitCountText.setText(schoolInfo.getVisitCount() + getContext()
                .getString(R.string.school_visit));
        shareCountText.setText(schoolInfo.getShareCount() + getContext
                ().getString(R.string.school_share));
        // An empty motto hides the view. A later bind with a motto shows it again.
        if (!TextUtils.isEmpty(schoolInfo.getMotto())) {
            mottoText.setVisibility(View.VISIBLE);
            mottoText.setText(getContext().getString(R.string.school_motto)
                    + schoolInfo.getMotto());
        } else {
            mottoText.setVisibility(View.GONE);
        }
        // Replaced on every bind, so the listener always holds the latest school info.
        attentionButton.setOnClickListener(new
                SchoolAttentionClickListener(this, schoolInfo));
    }

    public void setNoBbsVisible(boolean isVisile) {
        noBbsLayout.setVisibility(isVisile ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_widget_schooldetails;
    }

    @Override
    protected void initViews() {
        coverImage = findView(R.id.iv_interest_cover);
        headerImage = findView(R.id.iv_interest_header);
        logoImage = (MarkImageView) findView(R.id.school_pic);
        nameText = findView(R.id.tv_school_name);
        visitCountText = findView(R.id.tv_visitor_numb);
        shareCountText = findView(R.id.tv_post_numb);
        mottoText = findView(R.id.tv_school_motto);
        noBbsLayout = findView(R.id.layout_no_bbs);
        attentionButton = findView(R.id.btn_attention_topic);
    }

}
