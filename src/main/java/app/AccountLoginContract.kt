package app

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import o.BaseActivationPresenter
import o.EventSource

/** An account login's landing: a magic link by e-mail, or the manual login (e-mail and password). */
interface AccountLoginContract {
    interface LoginView : o.ActivationContract.ActivationView {
        fun displayLoginManuallyText(text: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
    }

    interface LoginPresenter {
        fun bindTexts()
        fun openEmailFragment()
        fun openManualLogin()
    }
}

/** What the landing's presenter reads its brand from. */
typealias ActivationFeeder = EventSource

object FeederProvider {
    fun defaultFeeder(): ActivationFeeder = common.ServiceLocator.createFeeder()
}

fun BaseActivationPresenter.activationFor(type: String): ActivationInfo.ActivationType = BaseActivationPresenter.getActivationType(type)
