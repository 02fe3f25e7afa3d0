package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The business card details' view model base: androidx's ViewModel. */
typealias ViewModeler = ViewModel

/** The video call's session state (its subscribers and their ids and names). */
typealias SessionSource = VideoCallManager

/** A subscriber's participant id and name, as the call read them from its connection data. */
val VideoCallManager.nameMap get() = subscriberStreams

private val sharedSessionSource by lazy { VideoCallManager() }

/** The one video call session the business card details read. */
fun ServiceLocator.defaultSource(): SessionSource = sharedSessionSource

/** The app's coroutine scope. */
val ServiceLocator.appScope: CoroutineScope get() = applicationScope

/** Translated labels by key. */
fun interface StringResolver {
    fun resolve(key: String): String
}

/** The translations of the app and the open event. */
fun ServiceLocator.defaultStringResolver(): StringResolver = StringResolver { TranslationManager.instance.translate(it) }

/** A flow observed as live data (androidx's asLiveData). */
fun <T> Flow<T>.toLiveData(): LiveData<T> = asLiveData()

/** A live event with no value: each call reaches an observer once. */
class SingleLiveEvent<T> : app.SingleLiveEvent<T>() {
    fun call() = trigger()
}
