package app

import com.prirero.android.models.navdoc.NavDoc

/** Something that shows a nav doc, from which a [NavEvent] is built (its doc, none while unset). */
interface NavDocHost {
    val navDoc: NavDoc?
}

/** The row inflater whose image loading [NonStdRowInflater] changes: the rows' base, [o.BaseRowInflater]. */
typealias ImageRowInflater = o.BaseRowInflater<o.BaseRowInflater.RowHolder, com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo>

/** The device's network state, as the nav event reads it ([o.NetworkStatus]). */
typealias NetworkStatus = o.NetworkStatus
