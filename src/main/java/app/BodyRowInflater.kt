/*
 * Fills text row info with a "body" string rendered from the row's values, on top of what the base
 * renderer builds, and hands out blank TextRowInfo objects when a new instance is needed. The
 * nested Runnable clears a refresh controller's refreshing flag when run.
 */
package app

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class BodyRowInflater : common.BaseRowRenderer<BaseRowInfo>() {

    override fun preCalculateRow(values: RenderValues): RowInfo? {
        (super.buildRowInfo(values) as TextRowInfo).let {
            it.body = renderString(values, "body")
            return it
        }
    }

    override fun buildRowInfo(values: RenderValues): BaseRowInfo? {
        (super.buildRowInfo(values) as TextRowInfo).let {
            it.body = renderString(values, "body")
            return it
        }
    }
    override fun newRowInfo(): BaseRowInfo {
        return TextRowInfo("") as BaseRowInfo
    }

    override fun createInfoObject(): RowInfo {
        return TextRowInfo("")
    }

    class RefreshRunnable(private val refresh: RefreshController) : Runnable {
        override fun run() {
            refresh.isRefreshing = false
        }

    }
}
