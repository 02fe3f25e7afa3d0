/*
 * Jackson type token for a nullable list of nullable agenda rows.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class LoadSlotsFromDsLoad8Type : TypeReference<List<BaseAgendaRowInfo?>?>()
