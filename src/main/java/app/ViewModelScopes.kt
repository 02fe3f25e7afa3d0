package app

/** A view model's coroutine scope, {@link o.ViewModelScopes}. */
typealias ViewModelScopes = o.ViewModelScopes
