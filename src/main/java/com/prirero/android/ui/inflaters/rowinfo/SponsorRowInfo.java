package com.prirero.android.ui.inflaters.rowinfo;

/** A sponsor row: the sponsor's level label and its colours. */
public class SponsorRowInfo extends BaseRowInfo {
    public String level;
    public int levelColor;
    public int textColor;
}
