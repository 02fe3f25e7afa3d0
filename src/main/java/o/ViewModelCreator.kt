package o

import androidx.lifecycle.ViewModelProvider

/** The view models' factories: androidx's ViewModelProvider.Factory under the name callers use. */
object ViewModelCreator {
    interface Factory : ViewModelProvider.Factory
}
