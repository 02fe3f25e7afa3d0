package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a view model (androidx's viewModelScope), under the names its callers
 * use: cancelled when the view model is cleared.
 */
object ViewModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun read(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
