package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Функция, которая отдаёт результат [delegate]; [load] вызывает его на [dispatcher].
 */
class PageData<Key : Any, Value : Any>: () -> TypefaceLoader<Key, Value> {
    lateinit var dispatcher: CoroutineDispatcher
    lateinit var delegate: () -> TypefaceLoader<Key, Value>

    /**
     * Runs delegate on the caller's thread and throws if delegate is uninitialized.
     */
    override operator fun invoke(): TypefaceLoader<Key, Value> = delegate()

    /**
     * dispatcher must be set before this call, or it throws.
     */
    suspend fun load(): TypefaceLoader<Key, Value> = withContext(dispatcher) { delegate() }
}
