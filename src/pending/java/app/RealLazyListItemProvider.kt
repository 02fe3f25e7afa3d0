/*
 * Maps a flat item index to the entry that owns it and composes that entry's content with the
 * index made local to the entry. entryFor caches the most recently found entry, so repeated
 * lookups within one entry skip the key lookup. Item registers itself as its restart scope, so
 * recomposition calls it again with the same index.
 */
package app

class RealLazyListItemProvider(
    internal val provider: ItemsProvider<ListItemContent>,
    internal val indexes: List<Int>,
    range: IntRange,
) {
    private var lastEntry: ItemEntry<ListItemContent>? = null

    internal val keyToIndexMap: Map<Any, Int> =
        ItemIndexMap.create(range, provider)

    internal fun entryFor(values: Int): ItemEntry<ListItemContent> {
        // The last entry is cached so that repeated lookups inside it skip the search.
        val last = lastEntry

        // Half-open check: with startIndex 10 and size 5, indexes 10 through 14 hit the cache and
        // 15 does not.
        if (last != null && values < last.startIndex + last.size && last.startIndex <= values) {
            return last
        }

        @Suppress("UNCHECKED_CAST")
        return (provider.entries.get(
            ItemKeyHelper.keyOf(provider, values)
        ) as ItemEntry<ListItemContent>).also {
            lastEntry = it
        }
    }

    fun Item(
        index: LazyItemScope, values: Int, composable: ComposeDragState, changed: Int
    ) {
        // Tracing checks; no trace event is recorded.
        val traceStart = TracerHolder.tracer
        if (traceStart != null && traceStart.isTraceInProgress()) {
            if (TracerHolder.tracer != null) Unit
        }
        val restartComposer = composable.startRestartGroup(1922528915)
        val initialIndex = entryFor(values)
        // For example, index 12 in an entry starting at 10 gives local index 2.
        val localIndex = values - initialIndex.startIndex
        initialIndex.provider.content.invoke(
            index,
            localIndex,
            restartComposer,
            changed and 0xe
        )
        restartComposer.endRestartGroup()?.updateScope { nextComposer: ComposeDragState, _: Int ->
            Item(index, values, nextComposer, changed or 1)
        }
        val traceEnd = TracerHolder.tracer
        if (traceEnd != null && traceEnd.isTraceInProgress() && TracerHolder.tracer != null) {
            Unit
        }
    }
}
