package app

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class BodyRowInflater : NonStdBodyRowInflater() {

    /**
     * The result of super.buildInfo must be a TextRowInfo or the cast throws; body is rendered
     * from the "body" key.
     */
    override fun preCalculateRow(values: RenderValues): RowInfo? {
        (super.buildInfo(values) as TextRowInfo).let {
            it.body = renderString(values, "body")
            return it
        }
    }

    override fun buildInfo(values: RenderValues): BaseRowInfo? {
        (super.buildInfo(values) as TextRowInfo).let {
            it.body = renderString(values, "body")
            return it
        }
    }
    override fun createBaseInfo(): BaseRowInfo {
        return TextRowInfo("") as BaseRowInfo
    }

    /**
     * Both factories make a TextRowInfo from an empty string.
     */
    override fun createInfoObject(): RowInfo {
        return TextRowInfo("")
    }

    /**
     * Running it only clears the refreshing flag; it never sets it.
     */
    class RefreshRunnable(private val refresh: RefreshController) : Runnable {
        override fun run() {
            refresh.isRefreshing = false
        }

    }
}
