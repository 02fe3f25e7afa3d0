package o

/** The app's name for androidx's LifecycleOwner, as its lifecycle observers take it. */
typealias FragmentLifecycleOwner = androidx.lifecycle.LifecycleOwner
