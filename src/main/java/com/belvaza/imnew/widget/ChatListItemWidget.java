/*
 * Draws one chat message. Direction sets the bubble's side and color, a failure label shows for
 * failed sends, and only the text or the image view is visible, depending on which the message
 * has. The time line appears on the first item and on any item sent more than five minutes after
 * the item before it.
 */
package com.belvaza.imnew.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.imnew.model.ChatMessage;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 一条聊天消息：自己发的靠右、客服发的靠左，文字或图片；与上一条相隔五分钟以上时先显示时间。
 */
public class ChatListItemWidget extends AbsLinearLayout {

	/**
	 * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000L;

	private TextView timeText;
	private LinearLayout bubbleLayout;
	private TextView failedText;
	private TextView contentText;
	private ImageView image;

	public ChatListItemWidget(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.im_new_item_chat;
	}

	@Override
	protected void initViews() {
		timeText = findView(R.id.chat_item_time);
		bubbleLayout = findView(R.id.chat_item_bubble);
		failedText = findView(R.id.chat_item_failed);
		contentText = findView(R.id.chat_item_content);
		image = findView(R.id.chat_item_image);
	}

	public void setMessage(ChatMessage message) {
		ChatMessage previous = message.getPreviousMessage();
		// Uses a strict greater-than: 10:00:00 then 10:05:00 is exactly 300000 ms, so the time is
		// hidden; 10:06:00 is 360000 ms, so it shows.
		timeText.setVisibility(previous == null || message.getTime() - previous.getTime() > TIME_GAP ? VISIBLE : GONE);
		// The text is set even when the line is hidden, so a recycled item never keeps the
		// previous message's time.
		timeText.setText(TimeFormatter.format(message.getTime()));
		// Combines horizontal side with vertical centering: sent messages sit right, received ones
		// left.
		bubbleLayout.setGravity((message.isSend() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		failedText.setVisibility(message.isFailed() ? VISIBLE : GONE);
		// Image messages have null content, so the text bubble is hidden for them.
		contentText.setVisibility(message.getContent() != null ? VISIBLE : GONE);
		contentText.setText(message.getContent());
		contentText.setBackgroundResource(message.isSend() ? R.color.chat_bubble_send : R.color.chat_bubble_receive);
		image.setVisibility(message.getImagePath() != null ? VISIBLE : GONE);
		// The loader only runs for image messages; the placeholder shows until the file at the
		// local path is loaded.
		if (message.getImagePath() != null) {
			ImageLoader.load(getContext(), message.getImagePath()).placeholder(R.drawable.icon_default_square).into(image);
		}
	}
}
