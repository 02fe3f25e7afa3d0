/*
 * Gives subclasses a converter and coroutine scope from CoroutineDefaults, plus a coroutine
 * exception handler that logs, and leaves process() to them; the companion turns notification JSON
 * into NotificationContent.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class BaseScope private constructor(
    @JvmField val converter: NumberConverter,
    val scope: CoroutineScope,
) {
    val exceptionHandler: CoroutineExceptionHandler =
        LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * The byte argument is never read; either constructor ends with the CoroutineDefaults
     * converter and scope.
     */
    constructor(b: Byte) : this(
        CoroutineDefaults.numberConverter(),
        CoroutineDefaults.coroutineScope
    )

    constructor() : this(0.toByte())

    companion object {

        @JvmStatic
        fun parseContent(jsonString: String): NotificationContent<*> =
            try {
                ObjectMapperFactory.getMapper()
                    .readValue(
                        jsonString, NotificationContent::class.java
                    )
            } catch (e: IOException) {
                Logger.logError(e, "Unable to read json data.")

                UndefinedNotificationContent()
            }
    }

    abstract fun process()
}
