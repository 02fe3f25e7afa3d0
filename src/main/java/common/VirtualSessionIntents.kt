package common

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * The intents that open a livestream's screen (the live part's activity, started by this
 * action): the stream [liveStreamId], played from [url] when one is given.
 */
object VirtualSessionIntents {
    const val ACTION = "com.prirero.android.VIRTUAL_SESSION"

    @JvmStatic
    fun intentForLiveStream(context: Context, url: String?, liveStreamId: String): Intent =
        Intent(ACTION).setPackage(context.packageName)
            .putExtra("url", url)
            .putExtra("live_stream_id", liveStreamId)

    /** The stream a web view nav doc names. */
    @JvmStatic
    fun intentForNavDoc(context: Context, doc: WebViewNavDoc): Intent =
        intentForLiveStream(context, null, doc.liveStreamId.orEmpty())
}
