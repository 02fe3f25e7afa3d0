/*
 * Builds list events for one list id; the constructor picks the event name: clearing filters,
 * closing filters with expanded state, or searching.
 */
package o

import app.ListEvent

open class AgendaEvent : ListEvent {
  constructor(listId: String) : super("agenda-filters-clear", listId)

  constructor(
    listId: String,
    expanded: Boolean,
    filters: String?
  ) : super("agenda-filters-close", listId, expanded, filters)

  constructor(listId: String, query: String, filters: String?) : super(
    "agenda-search",
    listId,
    null,
    filters,
    query
  )
}
