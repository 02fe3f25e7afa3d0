package com.prirero.android.ui.inflaters.rowinfo;

/** A session row of the older layouts: start time, registration, tag and track colours. */
public class SessionRowInfo extends BaseSessionRowInfo {
    public String start;
    public String registered;
    public String tag;
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
}
