/*
 * Wraps a customer-service SDK Message as a ChatMessage by reading each field straight from it.
 * The static creators address new text and image messages to ChatManager.SERVICE_ID, and
 * ChatPresenterImpl sends the wrapped Message with getMessage.
 */
package com.belvaza.imnew.model.kefu;

import com.belvaza.imnew.ChatManager;
import com.belvaza.imnew.model.ChatMessage;
import com.hyphenate.chat.Message;

/**
 * 环信客服消息：包装 SDK 的 Message；createXxxMessage 造发给客服的消息。
 */
public class ChatMessageFactory extends ChatMessage {

	private final Message message;

	public ChatMessageFactory(Message message) {
		this.message = message;
	}

	public static ChatMessageFactory createTextMessage(String content) {
		// Every message created here is addressed to the single customer-service id.
		return new ChatMessageFactory(Message.createTxtSendMessage(content, ChatManager.SERVICE_ID));
	}

	public static ChatMessageFactory createImageMessage(String imagePath) {
		return new ChatMessageFactory(Message.createImageSendMessage(imagePath, ChatManager.SERVICE_ID));
	}

	public Message getMessage() {
		return message;
	}

	@Override
	public String getId() {
		return message.getMsgId();
	}

	@Override
	public String getContent() {
		return message.getText();
	}

	@Override
	public String getImagePath() {
		return message.getImagePath();
	}

	@Override
	public long getTime() {
		return message.getMsgTime();
	}

	@Override
	public boolean isSend() {
		// Any message not marked as received by the SDK counts as sent by this user, including
		// ones still being sent.
		return !message.isReceived();
	}

	@Override
	public boolean isFailed() {
		// Only the SDK's FAIL status counts as failed; a message that is still sending is not.
		return message.getStatus() == Message.Status.FAIL;
	}
}
