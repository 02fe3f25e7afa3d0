/*
 * Holds a session document's id and its voting and comments settings maps, as filled by Jackson.
 * It reports whether each feature is switched on by reading that map's "enabled" entry.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.io.Serializable;
import java.util.Map;

public class InteractiveSession implements Serializable {
    private static final long serialVersionUID = 6492884930026962588L;

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("voting")
    private Map<String,Object> mVoteInfo;

    @JsonProperty("comments")
    private Map<String, Object> comments;

    public String getId() {
        // A missing id comes back as an empty string, not null.
        return id != null ? id : "";
    }

    public Map<String,Object> getVoteInfo() {
        return mVoteInfo;
    }

    public Map<String, Object> getComments() {
        return comments;
    }

    public boolean hasVotes() {
        // No voting map at all counts as disabled; otherwise "enabled" goes through
        // CouchTyper.toBoolean with false as the default.
        if (mVoteInfo != null) {
            return CouchTyper.toBoolean(mVoteInfo.get("enabled"), false);
        }
        return false;
    }

    public boolean hasComments() {
        // Same rule as hasVotes, applied to the comments map.
        if (comments != null) {
            return CouchTyper.toBoolean(comments.get("enabled"), false);
        }
        return false;
    }
}
