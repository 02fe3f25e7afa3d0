package o

import androidx.lifecycle.viewModelScope as androidViewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** What view models reach for: their coroutine scope, and the note that a file they fetched is ready. */
object ViewModelSupport {
    @JvmStatic
    fun scopeOf(viewModel: ViewModelBase): CoroutineScope = viewModel.androidViewModelScope

    @JvmStatic
    fun onFileReady(file: File) {
        AppLog.log("File ready: " + file.path + " (" + file.length() + " bytes)")
    }
}

/** The view model provider's parts under the names their callers use. */
object ModelProvider {
    /** androidx's ViewModelProvider.Factory. */
    interface Factory : androidx.lifecycle.ViewModelProvider.Factory
}
