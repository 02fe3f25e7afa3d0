package common

import android.content.Context
import android.content.ContextWrapper

/**
 * The application context under the name the notification code uses: the Application, set when
 * the app starts, with the channel its notifications are posted on.
 */
class AppContext(base: Context) : ContextWrapper(base) {
    fun getNotificationChannelId(): String = "${packageName}.notifications"

    companion object {
        lateinit var instance: AppContext
    }
}
