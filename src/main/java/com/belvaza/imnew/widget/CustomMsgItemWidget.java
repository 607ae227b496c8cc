/*
 * Shows a message as one centered line of text with vertical padding, with no bubble, time or
 * direction.
 */
package com.belvaza.imnew.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.belvaza.imnew.model.ChatMessage;

/**
 * 自定义消息：在列表中间显示一行内容。
 */
public class CustomMsgItemWidget extends TextView {

	public CustomMsgItemWidget(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
	}

	public void setMessage(ChatMessage message) {
		// Only the content is shown; a message with null content leaves the line empty.
		setText(message.getContent());
	}
}
