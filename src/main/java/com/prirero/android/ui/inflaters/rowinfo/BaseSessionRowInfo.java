package com.prirero.android.ui.inflaters.rowinfo;

/** A session row: the key of the page it came from, and whether a master row is expanded. */
public class BaseSessionRowInfo extends BaseRowInfo {
    public String paginationKey;
    public Boolean expanded;
}
