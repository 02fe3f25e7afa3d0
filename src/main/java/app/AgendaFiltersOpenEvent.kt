/*
 * Defines a list event tagged "agenda-filters-open" for the given list id.
 */
package app

class AgendaFiltersOpenEvent(listId: String) : ListEvent("agenda-filters-open", listId)
