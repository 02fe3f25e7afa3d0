package app

import androidx.lifecycle.ViewModelProvider

/** androidx's ViewModelProvider under the name its callers use: the factory they implement. */
object ModelProvider {
    interface ModelFactory : ViewModelProvider.Factory

    interface Factory : ViewModelProvider.Factory
}
