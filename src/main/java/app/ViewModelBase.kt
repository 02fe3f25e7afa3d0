package app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view models' base under the name its callers use: androidx's ViewModel. */
typealias ViewModelBase = androidx.lifecycle.ViewModel

/** A view model's coroutine scope under the name its callers use: androidx's viewModelScope. */
val ViewModelBase.modelScope: CoroutineScope get() = viewModelScope
