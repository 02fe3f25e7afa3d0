package app

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import common.ServiceLocator

// What the e-mail's form (app/EmailFormPresenter: the fields an e-mail activation's answer asks
// for) is built on.

/** The activation presenters' one base, as the form's presenter names it. */
typealias ArrayValuesBase = o.BaseActivationPresenter

/** Where an activation presenter reads the brand of its requests from. */
typealias Feeder = o.EventSource

object FeederFactory {
    fun create(): Feeder = ServiceLocator.eventSource()
}

interface EmailFormContract {
    /** The form: a text input or a select a field, the button, and the way to the confirmation. */
    interface EmailFormView : o.ActivationContract.ActivationView {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showActivationSuccess(bundle: Bundle)
    }

    interface FormPresenter {
        fun onCreated()
        fun onSubmit()
        fun onFieldsChanged()
    }
}

/** The activation document's page of this type (or a blank one). */
fun o.BaseActivationPresenter.activationTypeFor(type: String): ActivationInfo.ActivationType =
    o.BaseActivationPresenter.getActivationType(type)

/** A page's text: the document's or the app's translation of the key. */
fun o.BaseActivationPresenter.localize(key: String?): String = translate(key)
