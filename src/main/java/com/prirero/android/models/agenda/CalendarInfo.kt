package com.prirero.android.models.agenda

/** An agenda's calendar, read from its data source's JSON (no member of it is read by the code). */
class CalendarInfo
