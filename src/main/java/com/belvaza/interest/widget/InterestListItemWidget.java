/*
 * Renders one row of the interest list from an InterestCircleModle: the cover image, the name, a
 * member and share summary, and an optional bottom line. The bottom line shows either a not-open
 * notice or the most recent share's content. It is hidden when neither applies.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.interest.model.InterestCircleListInfo;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

public class InterestListItemWidget extends AbsLinearLayout {

    private ImageView coverImage;
    private TextView titleText;
    private TextView dividerView;
    private LinearLayout bottomLayout;
    private TextView descText;
    private TextView contentText;

    public InterestListItemWidget(Context context) {
        super(context);
    }

    public InterestListItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public void bind(InterestCircleListInfo.InterestCircleModle t) {
        InterestCircleListInfo.InterestCircleModleShare model = t.getShare();
        // The image URL is built by plain concatenation of the base path and the head image name,
        // with no separator added.
        String imgPath = t.getPath()+t.getHeadImage();
        ImageLoader.load(getContext(), imgPath).placeholder(R.drawable.icon_default_square)
                .into(coverImage);
        titleText.setText(t.getName());
        // Counts and titles are joined with no formatting; for example, 5, "members", 8, "posts"
        // gives "5members · 8posts".
        descText.setText(t.getUserCount()+t.getUserTitle()+" · "+t.getShareCount()+t.getShareTitle());
        boolean isOpen = t.isOpen();
        int userType = t.getUserType();
        // A closed interest shown to a user of type -1 gets the not-open notice, whatever its
        // latest share is.
        if (!isOpen&&userType==-1) {
            dividerView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
            contentText.setText(getResources().getString(R.string.interest_home_no_open));
        }else{
            // model was read from getShare above and is dereferenced only in this non-null branch.
            if (t.getShare()!=null) {
                dividerView.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                contentText.setText("最近更新："+model.getContent());
            }else{
                // Both views are hidden, so a reused row does not keep a previous interest's
                // update text.
                dividerView.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_list_feed_item;
    }

    @Override
    protected void initViews() {
        coverImage = (ImageView) findView(R.id.img_interest_image);
        titleText = (TextView) findView(com.belvaza.zbar.R.id.tv_title);
        dividerView = (TextView) findView(R.id.tv_xian);
        bottomLayout = (LinearLayout) findView(R.id.ll_layout);
        descText = (TextView) findView(R.id.tv_des);
        contentText = (TextView) findView(R.id.tv_content);
    }

}
