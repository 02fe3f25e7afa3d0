/*
 * Jackson type token for CalendarInfo, passed to CalendarInfoFlowB by CalendarFallback.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoTypeRefD : TypeReference<CalendarInfo>()
