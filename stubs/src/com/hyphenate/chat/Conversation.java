// Stand-in for the Easemob (Hyphenate) customer-service SDK conversation (com.hyphenate.chat.Conversation), which Maven Central does not serve.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one other side, oldest first, kept in memory.
 */
public class Conversation {

    private final List<Message> messages = new ArrayList<Message>();

    synchronized void add(Message message) {
        messages.add(message);
    }

    /** Up to count messages just before the one with beforeMsgId (the newest when null), oldest first. */
    public synchronized List<Message> loadMessages(String beforeMsgId, int count) {
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            end = messages.get(i).getMsgId().equals(beforeMsgId) ? i : end;
        }
        return new ArrayList<Message>(messages.subList(Math.max(0, end - count), end));
    }
}
