package com.prirero.android.ui.inflaters.rowinfo;

import android.os.Handler;

/**
 * One row of a conversation: a message (its sender pid, text, time and read status), a date or
 * system notice, or a call event (callstart, callstop, calljoin, callpart).
 */
public class ConversationRowInfo extends RowInfo {
    public String messageId = "";
    public String conversationId = "";
    public String pid;
    public String type;
    public String text;
    public String time;
    public long timestamp;
    public String status;
    public String dateNotification;
    public String systemNotification;
    public boolean callActive;
    public boolean sending;
    /** The handler of a row drawn while its message is sent. */
    public Handler renderHandler;

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }
}
