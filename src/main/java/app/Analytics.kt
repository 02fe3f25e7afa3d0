package app

import com.prirero.android.domain.db.PrireRoDB

/** What the app lock reads the signed-in accounts through: the app's local store. */
class Analytics(val database: PrireRoDB) {
    companion object {
        @JvmStatic
        val instance: Analytics get() = Analytics(common.ApiClient.sharedDatabase)
    }
}
