/*
 * The base type for items in the chat list; subclasses supply the id, content, image, time,
 * direction and failure state that the list widgets draw.
 */
package com.belvaza.imnew.model;

/**
 * 聊天页的一条消息；previousMessage 是列表中它上面的一条，用来决定是否显示时间。
 */
public abstract class ChatMessage {

	/**
	 * Null for the first item in the list; ChatListItemWidget then always shows the time.
	 */
	private ChatMessage previousMessage;

	public ChatMessage getPreviousMessage() {
		return previousMessage;
	}

	public void setPreviousMessage(ChatMessage previousMessage) {
		this.previousMessage = previousMessage;
	}

	public abstract String getId();

	/** 文字内容，图片消息为 null */
	public abstract String getContent();

	/** 图片的本地路径，文字消息为 null */
	public abstract String getImagePath();

	public abstract long getTime();

	/** 自己发出的（否则是客服发来的） */
	public abstract boolean isSend();

	/** 发送失败 */
	public abstract boolean isFailed();
}
