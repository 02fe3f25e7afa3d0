/*
 * Jackson fills each private field from the JSON key in its annotation and ignores unknown keys.
 * Absent flags stay false and absent strings stay null, so every feature is off unless the JSON
 * turns it on. Apart from deserialization, only the doc id can be changed, through its setter.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A document screen (document_nav): the PDF's location and cache choice, the annotation document
 * it keeps its notes and highlights in (and that document's parent), and the features its toolbar
 * offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentNavDoc extends NavDoc {
    @JsonProperty("doc_location")
    private String docLocation;
    /**
     * False when the key is absent; only an explicit true sets it.
     */
    @JsonProperty("no_cache")
    private boolean noCache;
    @JsonProperty("doc_id")
    private String docId;
    /**
     * Read independently of doc_id; nothing here requires the two to differ or both to be present.
     */
    @JsonProperty("parent_doc_id")
    private String parentDocId;
    /**
     * Read as a separate flag from highlight_annotations_allowed; this class does not make one
     * depend on the other.
     */
    @JsonProperty("annotations_allowed")
    private boolean anyAnnotationsAllowed;
    @JsonProperty("highlight_annotations_allowed")
    private boolean highlightAnnotationsAllowed;
    @JsonProperty("page_bar_enabled")
    private boolean pageBarEnabled;
    @JsonProperty("text_search_enabled")
    private boolean textSearchEnabled;
    @JsonProperty("file_sharing_enabled")
    private boolean fileSharingEnabled;
    @JsonProperty("live_slides_enabled")
    private boolean liveSlidesEnabled;
    @JsonProperty("live_voting_enabled")
    private boolean liveVotingEnabled;
    @JsonProperty("portrait_only")
    private boolean portraitOnly;

    public String getDocLocation() {
        return docLocation;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * The only setter: code can replace the doc id after the doc is read, while every other field
     * keeps the value it was read with.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public boolean isAnyAnnotationsAllowed() {
        return anyAnnotationsAllowed;
    }

    public boolean isHighlightAnnotationsAllowed() {
        return highlightAnnotationsAllowed;
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isLiveSlidesEnabled() {
        return liveSlidesEnabled;
    }

    public boolean isLiveVotingEnabled() {
        return liveVotingEnabled;
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }
}
