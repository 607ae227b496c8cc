/*
 * Row in the interest type list. bind shows the type's first image as a circle and the type's
 * name. The overridden setSelected shows or hides two selection icons, so selection is driven by
 * whoever calls setSelected on the row.
 */
package com.belvaza.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.interest.model.InterestType;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.utils.ImageLoader;

import java.util.List;

/**
 * 兴趣类型列表item
 * 
 */
public class InterestTypeItemWidget extends AbsLinearLayout {

    /** 兴趣类型logo */
    private ImageView typeImage;

    /** 选择状态选中图标 */
    private ImageView selectedImage;

    /** 选中状态标记 */
    private ImageView selectedTagImage;

    /** 兴趣类型名字 */
    private TextView nameText;

    public InterestTypeItemWidget(Context context) {
        super(context);
    }

    public InterestTypeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(InterestType interestType) {
        List<String> interestTypeImages = interestType.getImageList();
        // An empty image list gives an empty path instead of failing on get(0).
        String img = interestTypeImages.size() > 0 ? interestTypeImages.get(0) : "";
        // circle(true) crops the image round, and icon_default_circular is shown until it loads.
        ImageLoader.load(getContext(), img).placeholder(R.drawable.icon_default_circular).circle(true).into(typeImage);

        nameText.setText(interestType.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_list_type_item;
    }

    @Override
    protected void initViews() {
        typeImage = (ImageView) findView(R.id.iv_interest_type);
        selectedImage = (ImageView) findView(com.belvaza.zbar.R.id.iv_selected);
        selectedTagImage = (ImageView) findView(R.id.iv_selected_tag);
        nameText = (TextView) findView(R.id.tv_type);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            selectedImage.setVisibility(VISIBLE);
            selectedTagImage.setVisibility(VISIBLE);
        } else {
            selectedImage.setVisibility(INVISIBLE);
            selectedTagImage.setVisibility(INVISIBLE);
        }
    }

}
