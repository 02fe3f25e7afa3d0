package common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens a notification's URLs in the app that handles each of them, while the app is in front. */
object NotificationUrlHandler {
    @JvmStatic
    fun openUrls(urls: List<String>) {
        val context = MainApplication.context
        for (url in urls) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this URL; continue with the rest.
            }
        }
    }
}
