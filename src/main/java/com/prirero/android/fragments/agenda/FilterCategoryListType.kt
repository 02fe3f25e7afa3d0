/*
 * Captures List<FilterCategory> as a full generic type for Jackson deserialization.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoryListType : TypeReference<List<FilterCategory>>()
