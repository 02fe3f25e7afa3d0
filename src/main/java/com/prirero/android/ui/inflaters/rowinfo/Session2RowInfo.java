package com.prirero.android.ui.inflaters.rowinfo;

/** A session row: start and end times, full-line title, registration and tag. */
public class Session2RowInfo extends BaseSessionRowInfo {
    public String start;
    public String end;
    public String fullLineTitle;
    public String registered;
    public String tag;
    public String tagColor;
    public String tagFontColor;
    /** Null leaves the theme's own rule in force. */
    public Boolean endDateHidden;
}
