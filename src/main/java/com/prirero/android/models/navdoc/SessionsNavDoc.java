package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A sessions nav's doc (sessionslist_nav): a list nav's doc whose rows are sessions, one pager page
 * a section (the doc's "section" template, e.g. the day).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionsNavDoc extends DecoratedNavDoc {
}
