package com.prirero.android.appreload

import android.content.IntentFilter

/** Matches the broadcasts named by a screen's or block's reload triggers. */
class AppReloadFilter(triggers: Collection<String>) : IntentFilter() {
    init {
        triggers.forEach { addAction(it) }
    }
}
