/*
 * A single shared relay between the customer-service SDK and the chat page. prepare attaches it to
 * the SDK once the user is logged in. The page registers itself with setListener while it is open
 * and passes null when it closes. Incoming messages go to whichever page is registered, and the
 * unsent draft is kept here across page openings.
 */
package com.belvaza.imnew;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

import java.util.List;

/**
 * 客服会话：登录客服后开始接收消息，交给打开着的聊天页；聊天页关着时消息留在会话里，下次打开作为历史显示。
 */
public class ChatManager implements com.hyphenate.chat.ChatManager.MessageListener {

	/** 客服的 IM 号（WXChatActivity.startChat 的 uid） */
	public static final String SERVICE_ID = "66";

	/**
	 * Created eagerly, so getInstance never returns null and needs no locking.
	 */
	private static final ChatManager instance = new ChatManager();

	/**
	 * Volatile because the SDK calls onMessage on its own thread while the page sets this field
	 * from the main thread.
	 */
	private volatile com.hyphenate.chat.ChatManager.MessageListener listener;
	/** 聊天页关闭时输入框里未发出的文字 */
	private volatile String draft;

	public static ChatManager getInstance() {
		return instance;
	}

	/**
	 * 已登录客服时：开始接收客服消息（重复调用也只接收一次）。
	 */
	public void prepare() {
		com.hyphenate.chat.ChatManager chatManager = ChatClient.getInstance().chatManager();
		// Removing the listener before adding it again keeps a repeated prepare from registering
		// it twice.
		chatManager.removeMessageListener(this);
		chatManager.addMessageListener(this);
	}

	/**
	 * 打开的聊天页接收客服消息，关闭时传 null。
	 */
	public void setListener(com.hyphenate.chat.ChatManager.MessageListener listener) {
		this.listener = listener;
	}

	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}

	@Override
	public void onMessage(List<Message> messages) {
		// Copying the field to a local means a page closing between the check and the call cannot
		// cause a null dereference.
		com.hyphenate.chat.ChatManager.MessageListener current = listener;
		if (current != null) {
			current.onMessage(messages);
		}
	}
}
