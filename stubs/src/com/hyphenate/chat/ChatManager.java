// Stand-in for the Easemob (Hyphenate) customer-service SDK chat manager (com.hyphenate.chat.ChatManager), which Maven Central does not serve.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends and receives messages and keeps each conversation in memory (until the app starts again),
 * so what was sent and received comes back as history. There is no agent behind it:
 * {@link #receive} is an agent's message arriving (a test or the start command calls it).
 */
public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);
    }

    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    synchronized void clear() {
        conversations.clear();
        listeners.clear();
    }

    /** The conversation with the other side id, empty at first. */
    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps the message in its conversation; it fails when nobody is logged in or an image's file
     * is missing.
     */
    public void sendMessage(Message message, Callback callback) {
        getConversation(message.conversationId()).add(message);
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            message.status = Message.Status.FAIL;
            callback.onError(201, "not logged in");
        } else if (message.getText() == null && (message.getImagePath() == null || !new File(message.getImagePath()).isFile())) {
            message.status = Message.Status.FAIL;
            callback.onError(401, "file not found");
        } else {
            message.status = Message.Status.SUCCESS;
            callback.onSuccess();
        }
    }

    /** The agent from sends text: kept in the conversation with from and handed to the listeners. */
    public void receive(String from, String text) {
        Message message = new Message(from, text, null, true);
        message.status = Message.Status.SUCCESS;
        getConversation(from).add(message);
        for (MessageListener listener : listeners) {
            listener.onMessage(Collections.singletonList(message));
        }
    }
}
