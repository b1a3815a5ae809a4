/*
 * Stand-in for the Easemob SDK's EMMessage: a text message from the current user to another
 * user, stamped with the time it was created.
 */
package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgId;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Direct direct;
    private final long msgTime;
    private Status status = Status.CREATE;

    private EMMessage(String from, String to, EMMessageBody body, Direct direct) {
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + SEQ.incrementAndGet();
        this.from = from;
        this.to = to;
        this.body = body;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content), Direct.SEND);
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Always TXT in this stub; the SDK reports the type of the message's body.
     */
    public Type getType() {
        return Type.TXT;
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

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
