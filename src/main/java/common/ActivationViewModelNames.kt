package common

import com.prirero.android.activation.data.ActivationDataModel

// The names com.prirero.android.activation.ActivationViewModel (the public app's activation)
// reaches its model and the network's state by.

/** The activation data model (o.ModelRegistry's). */
object ActivationDataModelProvider {
    fun provide(): ActivationDataModel = o.ModelRegistry.activationModel()
}

/** Whether the device is online now. */
typealias Connectivity = o.NetworkStatus
