/*
 * Follow toggle on a topic's info view, working like the school header. The click restyles
 * attentionButton straight away according to infoView.attentionAction, then calls requestAttention
 * with the topic detail. TopicAttentionResponseHandler flips attentionAction, and only after a
 * successful response.
 */
package com.belvaza.bbs.widget;

import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.bbs.TopicDetailResult;

class TopicAttentionClickListener implements View.OnClickListener {
    final TopicInfoViewNew infoView;
    final TopicDetailResult detail;

    TopicAttentionClickListener(TopicInfoViewNew topicInfoView, TopicDetailResult topicDetailResult) {
        infoView = topicInfoView;
        detail = topicDetailResult;
    }

    @Override
    public void onClick(View v) {
        // With "add" the button takes the already-followed text, color and disabled background;
        // with "cancel" it returns to the normal look. Any other value only sends the request.
        if("add".equals(infoView.attentionAction)){
            infoView.attentionButton.setText(infoView.getContext().getString(R.string.already_attention_button));
            infoView.attentionButton.setTextColor(infoView.getContext().getResources().getColor(R.color.attention_already_text_color));
            infoView.attentionButton.setBackgroundResource(R.drawable.btn_small_disenabled);
        }else if("cancel".equals(infoView.attentionAction)){
            infoView.attentionButton.setText(infoView.getContext().getString(R.string.attention_button));
            infoView.attentionButton.setTextColor(infoView.getContext().getResources().getColor(com.belvaza.zbar.R.color.white));
            infoView.attentionButton.setBackgroundResource(R.drawable.btn_small_normal);
        }
        infoView.requestAttention(detail);
    }
}
