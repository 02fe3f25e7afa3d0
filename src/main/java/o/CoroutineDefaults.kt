package o

import kotlinx.coroutines.CoroutineScope

/** What a [BaseScope] is built with when its subclass hands in nothing. */
object CoroutineDefaults {
    @JvmStatic
    fun numberConverter(): NumberConverter = NumberConverter()

    @JvmField
    val coroutineScope: CoroutineScope = common.ServiceLocator.ioScope
}
