/*
 * Adds write access to a CameraX Config through two putOption overloads, and nests presenter and
 * view contracts for a flow with submit, start, account login and error dialogs.
 */
package o

import androidx.camera.core.impl.Config

interface WritableConfig : Config {

    /**
     * This overload sets the option's OptionPriority explicitly.
     */
    fun <ValueT> putOption(option: Config.Option<ValueT>, priority: Config.OptionPriority, value: ValueT)

    fun <ValueT> putOption(option: Config.Option<ValueT>, value: ValueT)

    interface Presenter : BaseContract.Presenter {
        fun submit(value: String)

        fun start()
    }

    interface View : BaseContract.View, BaseContract.Host {
        fun showAccountLoginFragment()

        fun showErrorDialog(title: String, message: String, positiveButtonLabel: String)
    }

}
