/*
 * Contract for an input dialog: the presenter is bound to text and view info, then started and
 * stopped, while the view toggles progress, buttons, input and messages.
 */
package o

interface InputDialogContract : BaseContract {
    fun elapsedTime(): Long

    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun enableButtons()
        fun disableButtons()
        fun hideInputText()
        fun showInputText()
        fun closeView()
        fun showToastMessage(message: String)
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)

        interface Info
    }

    interface Presenter {
        fun bind(text: String, info: View.Info)
        fun start()
        fun stop()
    }
}
