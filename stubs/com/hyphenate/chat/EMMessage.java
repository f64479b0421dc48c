// Stand-in for the IM SDK's EMMessage: one text message, sent from or received on this device.
package com.hyphenate.chat;

public class EMMessage {

    public enum Direct {SEND, RECEIVE}

    private final String from;
    private final String to;
    private final String text;
    private final Direct direct;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(String from, String to, String text, Direct direct) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.direct = direct;
    }

    /** A text message from the logged-in user to the user {@code to}. */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, text, Direct.SEND);
    }

    /** A text message from the user {@code from} to the logged-in user. */
    static EMMessage createTxtReceiveMessage(String text, String from) {
        return new EMMessage(from, EMClient.getInstance().getCurrentUser(), text, Direct.RECEIVE);
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The other user of the conversation this message belongs to. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }
}
