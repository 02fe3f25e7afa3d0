package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.NavView;

/**
 * A {@link NavFragment} that deals with conversation navigation scenes
 * Provides helper methods to retrieve conversation id and the conversation participants
 */
public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavView> extends NavFragment<ND, V> {

    /**
     * A missing id gives an empty string, never null.
     */
    public String getConversationId() {
        Object id = navDoc.getDsContext().get("conversation_id");
        return (id == null) ? "" : id.toString();
    }


    /**
     * Missing or unconvertible participants give an empty, unmodifiable map instead of null;
     * conversion failures are only logged.
     */
    public Map<String,String> getAllParticipants() {
        Object participants = navDoc.getDsContext().get("participants");
        Map<String, String> result = CouchTyper.toMap(participants, CouchTyper.FAIL.LOG);
        if (result == null) {
            result = Collections.emptyMap();
        }
        return result;
    }

}
