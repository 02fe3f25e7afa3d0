package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** The owner of a saved state (a fragment or an activity), under the name its callers use. */
typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner

/** A view model's saved state, under the name its callers use. */
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle

/**
 * A view model factory that hands each view model its saved state, as androidx's
 * AbstractSavedStateViewModelFactory does (the arguments of [owner] are the defaults).
 */
abstract class SavedStateFactoryBase(owner: SavedStateOwner, defaultArgs: Bundle?) : ViewModelProvider.Factory {
    private val factory = object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            this@SavedStateFactoryBase.create(key, modelClass, handle)
    }

    abstract fun <T : ViewModelBase> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = factory.create(modelClass, extras)
}
