/*
 * The set of UI calls the chat presenter makes on the chat page; ChatPresenterImpl calls its add,
 * load, send-result and connection methods, posting SDK results to the main thread first.
 */
package com.belvaza.imnew.view;

import com.belvaza.imnew.model.ChatMessage;

import java.util.List;

/**
 * 聊天页：ChatPresenter 通过这些回调更新界面（都在主线程调用）。
 */
public interface ChatView {

	/**
	 * Called from start only when the customer-service account is already logged in.
	 */
	void onConnected();

	void onDisconnected();

	void onRefresh();

	void onInputText(String content);

	void sendTextMessage();

	void sendImageMessage();

	void refreshMessages();

	void onTimeout();

	/** 在末尾加一条（发出的或收到的） */
	void addMessage(ChatMessage message);

	/** 在最前面加一页更早的消息，按时间先后 */
	void addHistoryMessages(List<ChatMessage> messages);

	void clearMessages();

	/** 没有更早的消息了 */
	void onHistoryEnd();

	void resendMessage(ChatMessage message);

	/**
	 * Comes before each older-page load, followed by either addHistoryMessages or onHistoryEnd.
	 */
	void onLoadStart();

	/** 发送结果：code 0 成功，否则为 SDK 的错误码 */
	void onSendResult(int code, String msg, ChatMessage message);

	/** 把这条消息的内容填进输入框 */
	void fillInputWith(ChatMessage message);
}
