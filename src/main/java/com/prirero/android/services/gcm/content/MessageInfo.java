package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The title and body a push message shows in its notification. Serializable, as it travels in the
 * notification's intent extras.
 */
public class MessageInfo implements Serializable {

    @JsonProperty("title")
    String title;

    @JsonProperty("body")
    String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "MessageInfo{" + "title='" + title + '\'' + ", body='" + body + '\'' + '}';
    }
}
