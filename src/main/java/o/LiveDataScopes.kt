package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CountDownLatch
import androidx.lifecycle.asLiveData as flowAsLiveData
import androidx.lifecycle.viewModelScope as androidxViewModelScope

/** A flow's values as a LiveData, collected while it is observed (androidx's asLiveData). */
fun <T> Flow<T>.asLiveData(): LiveData<T> = flowAsLiveData()

/** A view model's coroutine scope (androidx's viewModelScope). */
val ViewModel.viewModelScope: CoroutineScope get() = androidxViewModelScope

/** Lets the thread waiting on [latch] go on; a task continuation's result. */
fun releaseLatch(latch: CountDownLatch): Any? {
    latch.countDown()
    return null
}
