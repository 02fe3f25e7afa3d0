package com.prirero.android.adapters.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

/**
 * The line between the rows of an agenda day.
 */
class AgendaDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)

/**
 * The id of the session running now, or else of the next one to start; null when every loaded
 * session has ended (or none has times).
 */
fun findCurrentOrNextSessionId(adapter: AgendaDayRecyclerAdapter, now: Long = System.currentTimeMillis() / 1000): String? {
    return adapter.snapshot().items.firstOrNull { row ->
        val end = row.endTime ?: row.startTime
        end != null && end >= now
    }?.id
}
