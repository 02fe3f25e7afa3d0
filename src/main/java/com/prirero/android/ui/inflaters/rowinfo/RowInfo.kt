package com.prirero.android.ui.inflaters.rowinfo

import com.prirero.android.utils.RenderValues

/** What one row of a list nav shows, worked out before the row is drawn. */
open class RowInfo {
    /** The row's own values, kept so later steps can render more from them. */
    @JvmField
    var renderValues: RenderValues = RenderValues()
}
