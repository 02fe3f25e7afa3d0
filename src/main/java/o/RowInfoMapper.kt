package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/** Paging's source and state under the names the paginated list's source uses. */
typealias PagingSource<K, V> = androidx.paging.PagingSource<K, V>
typealias PagingState<K, V> = androidx.paging.PagingState<K, V>

/** A row's values made into its row info by its doc's row info calculator (null when the doc has none). */
class RowInfoMapper<I : RowInfo>(private val doc: RenderableNavDoc) {
    private val calculator by lazy { doc.getRowInfoCalculator<I>() }

    fun toRowInfo(values: Map<String, Any?>): I? = calculator?.preCalculateRow(RenderValues(values))
}
