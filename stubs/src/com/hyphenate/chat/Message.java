// Stand-in for the Easemob (Hyphenate) customer-service SDK message type (com.hyphenate.chat.Message), which Maven Central does not serve.
package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A text or image message of a conversation: sent by this user to the conversation's other side,
 * or received from it.
 */
public class Message {

    public enum Status { INPROGRESS, SUCCESS, FAIL }

    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private final String msgId = String.valueOf(nextId.incrementAndGet());
    private final String conversationId;
    private final String text;
    private final String imagePath;
    private final boolean received;
    private final long msgTime = System.currentTimeMillis();
    volatile Status status = Status.INPROGRESS;

    Message(String conversationId, String text, String imagePath, boolean received) {
        this.conversationId = conversationId;
        this.text = text;
        this.imagePath = imagePath;
        this.received = received;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(to, content, null, false);
    }

    public static Message createImageSendMessage(String filePath, String to) {
        return new Message(to, null, filePath, false);
    }

    public String getMsgId() {
        return msgId;
    }

    /** The other side: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return conversationId;
    }

    /** The text, null for an image. */
    public String getText() {
        return text;
    }

    /** The image file's path, null for a text. */
    public String getImagePath() {
        return imagePath;
    }

    public boolean isReceived() {
        return received;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status getStatus() {
        return status;
    }
}
