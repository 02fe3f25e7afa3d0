/*
 * Creates a fresh ActivationDataModel over a new ActivationSource on each call, serving as a
 * lazy() initializer.
 */
package o

import com.prirero.android.activation.data.ActivationDataModel

object ActivationModelFactory : () -> ActivationDataModel {
    override fun invoke(): ActivationDataModel {
        return ActivationDataModel(ActivationSource())
    }
}
