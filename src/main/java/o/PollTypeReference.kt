/*
 * Captures the generic Poll type for Jackson conversions that need a TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Poll

class PollTypeReference : TypeReference<Poll>()
