package o

import app.AnalyticsEvent as FieldValueSeparator
import com.prirero.android.utils.analytics.properties.ListProperty as ResetWithCopy

/**
 * @property listId The ID of the agenda list
 * @property filters The agenda filters that were applied
 * @property query The search query that was applied
 */
open class ArrayValueSeparator(agendaFilterEventName: String, private val listId: String, private val hasBeenApplied: Boolean? = null, private val filters: String? = null, private val query: String? = null) : FieldValueSeparator(agendaFilterEventName) {
    init {
        // Only non-null arguments overwrite fields on the reset; null ones keep what ResetWithCopy
        // set up.
        ResetWithCopy(listId).also {
            super.applyReset(it)
            if (hasBeenApplied != null) it.hasBeenApplied = hasBeenApplied
            if (filters != null) it.filters = filters
            if (query != null) it.query = query
        }
    }
}
