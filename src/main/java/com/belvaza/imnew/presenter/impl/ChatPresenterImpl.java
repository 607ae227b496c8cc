/*
 * Runs the customer-service chat page. start registers with ChatManager for incoming messages,
 * shows the newest page of history, puts back the saved draft and reports the connection if a
 * login exists. destroy unregisters. Replies from the SDK arrive on other threads and are posted
 * to the main thread through handler before they reach the view.
 */
package com.belvaza.imnew.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvaza.imnew.ChatManager;
import com.belvaza.imnew.model.ChatMessage;
import com.belvaza.imnew.model.kefu.ChatMessageFactory;
import com.belvaza.imnew.presenter.ChatPresenter;
import com.belvaza.imnew.view.ChatView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 与客服（ChatManager.SERVICE_ID）的会话：经环信客服 SDK 收发消息，历史按页从会话中读取。
 */
public class ChatPresenterImpl implements ChatPresenter, com.hyphenate.chat.ChatManager.MessageListener {

	/**
	 * Number of messages read each time from the conversation, both at start and for each older
	 * page.
	 */
	private static final int PAGE_SIZE = 20;

	private final ChatView view;
	/**
	 * Tied to the main looper, so posted work reaches the view on the UI thread whatever thread
	 * posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ChatPresenterImpl(Context context, ChatView view) {
		this.view = view;
	}

	@Override
	public void start() {
		// Registering before the history loads means replies that arrive while it loads are not
		// lost.
		ChatManager.getInstance().setListener(this);
		List<ChatMessage> history = load(null);
		if (!history.isEmpty()) {
			view.addHistoryMessages(history);
		}
		String draft = ChatManager.getInstance().getDraft();
		if (!TextUtils.isEmpty(draft)) {
			// The saved text is wrapped in a new text message only so fillInputWith can read its
			// content.
			view.fillInputWith(ChatMessageFactory.createTextMessage(draft));
		}
		// onConnected is only called when a login already exists; otherwise the view is left as it
		// was.
		if (ChatClient.getInstance().isLoggedInBefore()) {
			view.onConnected();
		}
	}

	@Override
	public void destroy() {
		// Clearing the listener stops the shared ChatManager from holding on to a closed page.
		ChatManager.getInstance().setListener(null);
	}

	@Override
	public String getTitle() {
		return "客服";
	}

	@Override
	public void saveDraft(String draft) {
		ChatManager.getInstance().setDraft(draft);
	}

	@Override
	public void sendMessage(final ChatMessage message) {
		if (message == null) {
			return;
		}
		// The message appears before the SDK answers, so the list shows it at once and
		// onSendResult later updates its state.
		view.addMessage(message);
		// The cast requires a ChatMessageFactory, because only it carries an SDK Message to send.
		ChatClient.getInstance().chatManager().sendMessage(((ChatMessageFactory) message).getMessage(), new Callback() {
			@Override
			public void onSuccess() {
				// Success is reported as code 0 with empty text, the same shape
				// ChatView.onSendResult expects for errors.
				onResult(0, "", message);
			}

			@Override
			public void onError(int code, String error) {
				onResult(code, error, message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void onResult(final int code, final String error, final ChatMessage message) {
		// The SDK callback may run off the main thread, so the result is posted to handler before
		// touching the view.
		handler.post(new Runnable() {
			@Override
			public void run() {
				view.onSendResult(code, error, message);
			}
		});
	}

	@Override
	public void loadHistory(ChatMessage first) {
		// onLoadStart is called before the read, so the view can show loading even when the page
		// comes back empty.
		view.onLoadStart();
		List<ChatMessage> earlier = load(first);
		// An empty page means no older messages, so onHistoryEnd is called instead of adding
		// anything.
		if (earlier.isEmpty()) {
			view.onHistoryEnd();
		} else {
			view.addHistoryMessages(earlier);
		}
	}

	private List<ChatMessage> load(ChatMessage before) {
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		for (Message message : ChatClient.getInstance().chatManager().getConversation(ChatManager.SERVICE_ID)
				.loadMessages(before == null ? null : before.getId(), PAGE_SIZE)) {
			messages.add(new ChatMessageFactory(message));
		}
		return messages;
	}

	/**
	 * 客服发来的消息（SDK 的线程上），在主线程加到列表末尾。
	 */
	@Override
	public void onMessage(final List<Message> messages) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (Message message : messages) {
					// Messages from other conversations are dropped, so only customer-service
					// replies reach this page.
					if (ChatManager.SERVICE_ID.equals(message.conversationId())) {
						view.addMessage(new ChatMessageFactory(message));
					}
				}
			}
		});
	}
}
