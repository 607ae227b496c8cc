/*
 * Follow toggle for a school details header. The click restyles attentionButton at once to the
 * state the pending action leads to, then asks the widget to send the request. attentionAction
 * itself is left alone here and changes only when SchoolAttentionResponseHandler sees a successful
 * result.
 */
package com.belvaza.bbs.widget;

import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.model.SchoolDetailsResult;

class SchoolAttentionClickListener implements View.OnClickListener {
    final SchoolDetailsHeadWidget widget;
    final SchoolDetailsResult.SchoolInfo info;
    SchoolAttentionClickListener(SchoolDetailsHeadWidget widget, SchoolDetailsResult.SchoolInfo info) {
        this.widget = widget;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // "add" means the school is not yet followed. A value that is neither "add" nor "cancel"
        // leaves the button as it is but still sends the request.
        if("add".equals(widget.attentionAction)){
            widget.attentionButton.setText(widget.getContext().getString(R.string.already_attention_button));
            widget.attentionButton.setTextColor(widget.getContext().getResources().getColor(R.color.attention_already_text_color));
            widget.attentionButton.setBackgroundResource(R.drawable.btn_small_disenabled);
        }else if("cancel".equals(widget.attentionAction)){
            widget.attentionButton.setText(widget.getContext().getString(R.string.attention_button));
            widget.attentionButton.setTextColor(widget.getContext().getResources().getColor(com.belvaza.zbar.R.color.white));
            widget.attentionButton.setBackgroundResource(R.drawable.btn_small_normal);
        }
        widget.requestAttention(info);
    }
}
