package com.prirero.android.ui.inflaters.rowinfo;

/** A message row: body, time, read status, and a level label with its colours. */
public class MessageRowInfo extends BaseRowInfo {
    public String body;
    public String time;
    public String status;
    public String level;
    public int levelColor;
    public int textColor;
}
