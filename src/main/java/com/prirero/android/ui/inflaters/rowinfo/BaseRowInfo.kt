package com.prirero.android.ui.inflaters.rowinfo

import com.prirero.android.models.NavEvent
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.utils.image.ScaleMode

/** The fields every row type shares, rendered from the row's `title`, `subtitle`, `badge`, `img`, ... keys. */
open class BaseRowInfo : RowInfo() {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var badge: String? = null
    @JvmField var image: String? = null
    @JvmField var placeholderImage: String? = null
    @JvmField var backgroundImage: String? = null
    @JvmField var swipeActions: List<SwipeAction>? = null
    @JvmField var imageScaleMode: ScaleMode? = null
    /** The row's own events, run with its doc's when the row is tapped (a paginated list's row). */
    @JvmField var navEventSpecs: List<NavEvent>? = null
}
