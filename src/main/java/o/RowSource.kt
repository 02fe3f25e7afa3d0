/*
 * Turns raw row maps into row info objects of type I. For each row it picks a calculator through
 * the nav doc, keyed by the row's agenda_type value. rowFlow emits the converted rows in list
 * order on the given dispatcher and skips rows whose calculator is missing or returns null. The
 * nested FallbackStackTraceTrimmer shortens oversized stack traces by trying several trimmers
 * before cutting to a hard size limit.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import common.RowInfoCalculator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RowSource<I : BaseRowInfo>(private val navDoc: RenderableNavDoc, val rows: List<Map<String, Any>>) {
    constructor(navDoc: RenderableNavDoc) : this(navDoc, listOf())

    fun rowFlow(dispatcher: CoroutineDispatcher): Flow<I> {
        // An empty list returns emptyFlow directly, without applying flowOn.
        return if (rows.isEmpty()) emptyFlow() else flow {
            rows.forEach { row -> toRowInfo(row)?.also { rowInfo -> emit(rowInfo) } }
        }.flowOn(dispatcher)
    }

    fun toRowInfo(row: Map<String, Any?>): I? {
        return rowInfoCalculator(row)
            ?.preCalculateRow(RenderValues(row))
    }

    private fun rowInfoCalculator(row: Map<String, Any?>): RowInfoCalculator<I>? {
        // A missing or null agenda_type becomes an empty string, which is still passed to
        // getRowRenderType.
        val agendaType = row["agenda_type"]?.toString() ?: ""
        val rowRenderType: RowRenderType = navDoc.getRowRenderType(agendaType)
        return rowRenderType.getRowInfoCalculator(navDoc)
    }

    /**
     * Applies the given trimmers one after another until the stack trace has at most
     * [maxSize] elements; if it is still too long, [sizeLimitTrimmer] cuts it down.
     */
    class FallbackStackTraceTrimmer(vararg trimmers: StackTraceTrimmer) : StackTraceTrimmer {
        private val maxSize = 1024
        private val trimmers: Array<out StackTraceTrimmer> = trimmers
        private val sizeLimitTrimmer = MaxSizeTrimmer(1024)

        override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
            // A trace of at most 1024 elements comes back unchanged, as the same array.
            if (elements.size <= maxSize) {
                return elements
            }
            var trimmed = elements
            // The loop stops at the first trimmer whose output fits within the limit.
            for (trimmer in trimmers) {
                if (trimmed.size <= maxSize) {
                    break
                }
                // every trimmer starts again from the untrimmed stack trace
                trimmed = trimmer.trim(elements)
            }
            // Only the last trimmer's output is checked here. Example: if a 3000-element trace is
            // still 1500 long after the final trimmer, MaxSizeTrimmer(1024) cuts it down.
            return if (trimmed.size > maxSize) sizeLimitTrimmer.trim(trimmed) else trimmed
        }
    }
}
