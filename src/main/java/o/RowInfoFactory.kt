package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/** Works out one row of [navDoc] from its values, with the doc's row info calculator. */
class RowInfoFactory(private val navDoc: RenderableNavDoc) {
    fun createRowInfo(row: Map<String, Any?>): BaseRowInfo? =
        navDoc.getRowInfoCalculator<BaseRowInfo>()?.preCalculateRow(RenderValues(row)) as BaseRowInfo?
}
