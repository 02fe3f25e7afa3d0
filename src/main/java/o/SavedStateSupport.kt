package o

/** androidx's saved-state types under the names the view models use. */
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle

typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner

typealias SavedStateFactoryBase = androidx.lifecycle.AbstractSavedStateViewModelFactory
