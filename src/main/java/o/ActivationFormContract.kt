/*
 * Declares the contract for an activation form. The View builds the form from ActivationInfo field
 * descriptions as text inputs and spinners, each under a string id, then reads entered values back
 * by id and shows success from a Bundle.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

interface ActivationFormContract {
    fun toFloat(timeNanos: Long, value: Float): Float

    fun toLong(value: Float): Long

    fun blend(timeNanos: Long, value: Float, target: Float): Float

    fun scale(value: Float, factor: Float): Float

    interface View : BaseContract.View {
        fun addTextInputField(
            fieldType: ActivationInfo.Field.FieldType,
            id: String,
            label: String,
            placeholder: String)

        fun addSpinnerInputField(
            id: String,
            values: List<ActivationInfo.Value>,
            label: String)

        fun getValueFromViewWithTag(id: String): String

        fun showActivationSuccess(bundle: Bundle)
    }

    /**
     * The Presenter adds only onComplete to BaseContract.Callback.
     */
    interface Presenter : BaseContract.Callback {

        fun onComplete()
    }
}
