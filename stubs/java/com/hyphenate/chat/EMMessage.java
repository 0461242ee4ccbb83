// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMMessage): an in-memory text message with
// sender, receiver, chat type, a send status and extension attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final String msgId;
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(String msgId, String from, String to, EMTextMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the current user to a user id (or, after setChatType, a group id). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(String.valueOf(NEXT_ID.incrementAndGet()), EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content));
    }

    /** The copy that one account's device gets: the same id, chat type, status and attributes as now. */
    synchronized EMMessage copy() {
        EMMessage copy = new EMMessage(msgId, from, to, body);
        copy.chatType = chatType;
        copy.status = status;
        copy.attributes.putAll(attributes);
        return copy;
    }

    /** SEND for the logged-in sender, RECEIVE for anyone else. */
    public Direct direct() {
        return from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public synchronized Status status() {
        return status;
    }

    public synchronized void setStatus(Status status) {
        this.status = status;
    }

    public synchronized void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** The boolean attribute, or defaultValue when it is missing or not a boolean. */
    public synchronized boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string attribute, or defaultValue when it is missing or not a string. */
    public synchronized String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
