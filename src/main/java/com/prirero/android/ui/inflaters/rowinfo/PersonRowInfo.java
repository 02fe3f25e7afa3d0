package com.prirero.android.ui.inflaters.rowinfo;

/** A person row: the person's position, and the text drawn when there is no picture. */
public class PersonRowInfo extends BaseRowInfo {
    public String position;
    public String placeholderText;
}
