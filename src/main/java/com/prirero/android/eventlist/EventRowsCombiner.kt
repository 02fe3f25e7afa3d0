/*
 * Merges the two partial row states into one. The result is null only when both inputs are null;
 * otherwise it holds a's rows and categories followed by b's, with a null side counting as empty.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventRowsState

internal object EventRowsCombiner {
    fun combine(a: EventRowsState?, b: EventRowsState?): EventRowsState? {
        if (b == null && a == null) {
            return null
        }
        val combinedRows = mutableListOf<EventRowInfo>()
        val combinedCategories = mutableListOf<InvitationResponse.Category>()
        // Example: a with rows [r1] and b null yields rows [r1] and only a's categories.
        combinedRows.addAll((a?.rows ?: emptyList()))
        combinedCategories.addAll((a?.categories ?: emptyList()))
        combinedRows.addAll((b?.rows ?: emptyList()))
        combinedCategories.addAll((b?.categories ?: emptyList()))
        return EventRowsState(combinedRows, combinedCategories)
    }

}
