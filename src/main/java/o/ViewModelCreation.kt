package o

import androidx.lifecycle.ViewModelProvider

/** The view models' factory under the name its callers use: androidx's ViewModelProvider.Factory. */
interface ViewModelCreation {
    interface Factory : ViewModelProvider.Factory
}
