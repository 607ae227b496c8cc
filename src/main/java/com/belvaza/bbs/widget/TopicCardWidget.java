/*
 * Renders a topic card: author avatar with an optional verified mark, name, title and prompt,
 * colored by hex strings from the card result. Taps on the avatar and on the card go to listeners
 * that hold the card. The delete icon's listener is supplied separately through setDeleteListener.
 */
package com.belvaza.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

public class TopicCardWidget extends AbsLinearLayout {
    private MarkImageView avatar;
    private ImageView deleteImage;
    private TextView nameText;
    private TextView descriptionText;
    private TextView topicText;
    private LinearLayout cardLayout;

    public TopicCardWidget(Context context) {
        super(context);
    }

    public TopicCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_widget_topic_card;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        deleteImage.setOnClickListener(listener);
    }

    public void bindCard(TopicCardResult.TopicCardItem card) {
        // Without a user, the avatar, mark and name keep what an earlier bind put there.
        if (card.getUser() != null) {
            ImageLoader.load(getContext(), card.getUser().getIcon()).circle(true).into(avatar);
            if (card.getUser().isVip()) {
                avatar.setMark(R.drawable.icon_real_v_bigger);
            }else{
                avatar.setMark(-1);
            }
            nameText.setText(card.getUser().getName());
        }
        nameText.setTextColor(Color.WHITE);
        topicText.setText(card.getTitle());
        descriptionText.setText(card.getPrompt());

        // Colors arrive as hex digits without '#', which is prepended here, so FF8800 becomes
        // #FF8800. An empty value falls back to white at alpha 0xaa (about 67% opaque). A string
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (TextUtils.isEmpty(card.getPromptColor())) {
            descriptionText.setTextColor(0xaaffffff);
        } else {
            descriptionText.setTextColor(Color.parseColor("#" + card.getPromptColor()));
        }

        if (TextUtils.isEmpty(card.getBgColor())) {
            // An empty background color falls back to opaque dark grey. Other values are parsed
            // the same way as the prompt color.
            cardLayout.setBackgroundColor(0xff4D4D4D);
        } else {
            cardLayout.setBackgroundColor(Color.parseColor("#" + card.getBgColor()));
        }

        // Each bind sets fresh listeners that carry the current card.
        avatar.setOnClickListener(new AuthorClickListener(this, card));
        cardLayout.setOnClickListener(new TopicDetailClickListener(this, card));
    }

    @Override
    protected void initViews() {
        avatar = (MarkImageView) findView(R.id.iv_avator);
        deleteImage = (ImageView) findView(R.id.iv_delete);
        nameText = (TextView) findView(com.belvaza.zbar.R.id.tv_name);
        descriptionText = (TextView) findView(R.id.tv_des);
        topicText = (TextView) findView(R.id.tv_topic);
        cardLayout = (LinearLayout) findView(R.id.layout_card);
    }

}
