/*
 * Carries the full generic row-list type for Jackson decoding.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class SlotsTypeRef : TypeReference<List<BaseAgendaRowInfo>>()
