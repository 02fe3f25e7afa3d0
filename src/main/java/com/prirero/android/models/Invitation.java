package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An event an account is invited to (an entry of an invitation response): the event and person
 * ids, the activation code that installs it, its titles, dates (epoch seconds), time zone,
 * category and stage.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {
    @JsonProperty("eid")
    public String eid;

    @JsonProperty("pid")
    public String pid;

    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("start_date")
    public long startDate;

    @JsonProperty("end_date")
    public long endDate;

    @JsonProperty("timezone")
    public String timezone;

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("stage")
    public String stage;

    /** Where the event takes place (its "city", ...), as the event list shows it. */
    @JsonProperty("venue")
    public Object venue;

    /** The event's node, where its image is fetched from. */
    @JsonProperty("node_url")
    public String nodeUrl;

    /** The invitations nested under this one (one level deep). */
    @JsonProperty("invitations")
    public List<Invitation> invitations;
}
