package com.belvaza.imnew.presenter;

import com.belvaza.imnew.model.ChatMessage;

/**
 * 聊天页的逻辑：收发消息、读取历史。
 */
public interface ChatPresenter {

	/** 开始接收消息并显示最近的历史 */
	void start();

	void destroy();

	String getTitle();

	/** 保存输入框里未发出的文字，下次打开时填回 */
	void saveDraft(String draft);

	/** 发送并显示一条消息；null 不发 */
	void sendMessage(ChatMessage message);

	/** 读取 first 之前的一页历史（first 为 null 时读最近的一页） */
	void loadHistory(ChatMessage first);
}
