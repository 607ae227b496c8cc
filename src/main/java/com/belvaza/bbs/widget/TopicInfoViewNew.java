/*
 * Shows a topic's detail header (cover, title, description, heat and share counts, creator and
 * creation time) and drives its follow button. bindTopic fills the views, sets attentionAction
 * from whether the viewer follows the topic and attaches listeners holding the topic.
 * requestAttention sends the current action for the topic id through BbsBusiness, with a response
 * handler holding this widget. initView restyles the button from attentionAction. Padding in the
 * creator row depends on which of avatar and nickname are present.
 */
package com.belvaza.bbs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.rest.entities.bbs.TopicDetailResult;
import com.belvaza.topic.model.AttentionTopicReqData;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.widget.ellipsizeTextView;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.NumberFormatter;

public class TopicInfoViewNew extends AbsLinearLayout {

    private ImageView coverImage;
    private ellipsizeTextView titleText;
    private TextView descriptionText;
    private TextView shareNumText;
    private TextView heatText;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView timeText;
    private LinearLayout cardLayout;
    TextView attentionButton;
    /**
     * Action the next follow request sends: cancel while the topic is followed, add while it is
     * not. It is null until bindTopic runs.
     */
    String attentionAction;
    private static final String ADD_ACTION = "add";
    private static final String CANCEL_ACTION = "cancel";



    public TopicInfoViewNew(Context context) {
        super(context);
    }

    public TopicInfoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads attentionAction as it stands and does not flip it. For example, right after binding an
     * unfollowed topic it sends add.
     */
    void requestAttention(TopicDetailResult topicDetailResult) {
        AttentionTopicReqData data = new AttentionTopicReqData();
        data.setTopicId(topicDetailResult.getId());
        data.setAction(attentionAction);
        new BbsBusiness().request(data.getRequestMethod(), data
                .toJsonString(), new TopicAttentionResponseHandler(this));
    }

    /**
     * Unlike initViews, this only restyles the button for the current attentionAction, and leaves
     * it unchanged for any other value. Its two styles match the ones in bindTopic.
     */
    final void initView() {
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


    @Override
    protected int getLayoutId() {
        return R.layout.widget_topic_info;
    }

    public void bindTopic(TopicDetailResult topic) {
        // A followed topic sets the action to cancel with the dimmed style; otherwise the action
        // is add with the normal style.
        if (topic.isconcern()) {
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

        titleText.setText(topic.getTitle());
        // An empty image URL skips the load, so the cover keeps whatever image it had.
        if (!TextUtils.isEmpty(topic.getTopicImage())) {
            ImageLoader.load(getContext(), topic.getTopicImage()).into(coverImage);
        }

        // With no description, the text is cleared as well as hidden.
        if (TextUtils.isEmpty(topic.getDescription())) {
            descriptionText.setText("");
            descriptionText.setVisibility(GONE);
        } else {
            descriptionText.setText(topic.getDescription());
            descriptionText.setVisibility(VISIBLE);
        }

        heatText.setText(NumberFormatter.format(topic.getHeat()));
        shareNumText.setText(NumberFormatter.format(topic.getShareNum()));

        if (!TextUtils.isEmpty(topic.getUserPhoto())) {
            avatarImage.setVisibility(VISIBLE);
            ImageLoader.load(getContext(), topic.getUserPhoto()).circle(true).into(avatarImage);
        } else {
            avatarImage.setVisibility(GONE);
        }

        // With an avatar present, the nickname gets the 4dp-resource left padding to set it apart.
        // Without one, the padding is zero so the name starts flush.
        if (!TextUtils.isEmpty(topic.getUserNickname())) {
            nicknameText.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(topic.getUserPhoto())) {
                nicknameText.setPadding(0, 0, 0, 0);
                nicknameText.setText(topic.getUserNickname());
            } else {
                int padding = getResources().getDimensionPixelSize(R.dimen.maign_4dp);
                nicknameText.setPadding(padding, 0, 0, 0);
                nicknameText.setText(topic.getUserNickname());

            }
        } else {
            nicknameText.setVisibility(GONE);
        }

        // The time is indented by the 16dp resource only when an avatar or nickname precedes it.
        // For example, with no photo but a nickname, the nickname padding is zero and the time
        // padding is 16dp. With both missing, the time sits flush left.
        if (TextUtils.isEmpty(topic.getUserPhoto()) && TextUtils.isEmpty(topic.getUserNickname())) {
            timeText.setText(String.format(getResources().getString(R.string.bbs_topic_time_found),
                    TimeFormatter.format(topic.getCreateStamp())));
            timeText.setPadding(0, 0, 0, 0);
        } else {
            int padding = getResources().getDimensionPixelSize(R.dimen.maign_16dp);
            timeText.setPadding(padding, 0, 0, 0);
            timeText.setText(String.format(getResources().getString(R.string.bbs_topic_time_found),
                    TimeFormatter.format(topic.getCreateStamp())));
        }
        // Both listeners are replaced on each bind with ones holding the current topic.
        cardLayout.setOnClickListener(new HomePageClickListener(this, topic));
        attentionButton.setOnClickListener(new TopicAttentionClickListener(this, topic));
    }


    @Override
    protected void initViews() {
        coverImage = (ImageView) findViewById(R.id.iv_topic);
        titleText = (ellipsizeTextView) findViewById(R.id.tv_topic);
        titleText.setEllipsizeText("...#");
        descriptionText = (TextView) findViewById(R.id.tv_description);
        shareNumText = (TextView) findViewById(R.id.tv_bbs_number);
        heatText = (TextView) findViewById(R.id.tv_hot);
        avatarImage = (ImageView) findViewById(R.id.iv_bbs_topic_avator);
        nicknameText = (TextView) findViewById(R.id.tv_bbs_topic_name);
        timeText = (TextView) findViewById(R.id.tv_bbs_topic_time);
        cardLayout = (LinearLayout) findViewById(R.id.ll_bbs_topic);
        attentionButton = (TextView) findViewById(R.id.btn_attention_topic);

    }

}
