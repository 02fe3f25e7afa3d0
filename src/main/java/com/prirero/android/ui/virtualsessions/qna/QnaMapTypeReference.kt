/*
 * Supplies Jackson with a generic type token for reading JSON into Map<String, *>.
 */
package com.prirero.android.ui.virtualsessions.qna

import com.fasterxml.jackson.core.type.TypeReference

class QnaMapTypeReference : TypeReference<Map<String, *>>()
