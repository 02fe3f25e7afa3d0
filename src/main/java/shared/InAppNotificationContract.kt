/*
 * Declares a builder contract for in-app notifications in which the icon, timestamp and script
 * setters return the builder so calls can chain.
 */
package shared

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface InAppNotificationContract {

    interface Builder {
        fun clear()

        fun setIcon(bitmap: Bitmap?, style: InAppNotificationStyle): Builder

        fun setTimestamp(timestamp: Long): Builder

        fun setScript(script: AppScriptInfo?): Builder
    }
}
