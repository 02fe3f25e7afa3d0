package o

/** The view models' base under the name its callers use: androidx's ViewModel. */
typealias ViewModelBase = androidx.lifecycle.ViewModel
