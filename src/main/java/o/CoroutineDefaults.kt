package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What a [BaseScope] is built with when its subclass hands in nothing. */
object CoroutineDefaults {
    @JvmStatic
    fun numberConverter(): NumberConverter = NumberConverter()

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
