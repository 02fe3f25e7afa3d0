package common

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.VirtualSessionActivity
import com.prirero.android.ui.virtualsessions.VirtualSessionFragment

/** Intents that open a livestream's screen. */
object VirtualSessionIntents {

    /** The stream [liveStreamId], played from [url] when one is given. */
    @JvmStatic
    fun intentForLiveStream(context: Context, url: String?, liveStreamId: String): Intent =
        Intent(context, VirtualSessionActivity::class.java)
            .putExtra(VirtualSessionFragment.URL_KEY, url)
            .putExtra(VirtualSessionFragment.LIVE_STREAM_ID_KEY, liveStreamId)

    /** The stream a web view nav doc names, played from the doc's URL. */
    @JvmStatic
    fun intentForNavDoc(context: Context, doc: WebViewNavDoc): Intent =
        intentForLiveStream(context, doc.url, doc.liveStreamId.orEmpty())
}
