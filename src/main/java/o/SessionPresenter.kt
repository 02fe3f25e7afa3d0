/*
 * Declares the lifecycle hooks of a session presenter and the two interfaces it reports to.
 */
package o

interface SessionPresenter {


    fun onStart()

    fun onStart(delayMillis: Long)

    fun onStop()

    fun onResume()

    fun onPause(delayMillis: Long)

    fun onDestroy()


    /**
     * An implementer receives start and stop notifications and messages to show.
     */
    interface Callbacks {



        fun onStart()

        fun showMessage(toast: String)

        fun onStop()
    }

    /**
     * Receives fingerprint-related view commands, including whether to show the dialog on resume.
     */
    interface FingerprintView {
        fun disableFingerprintAuth()

        fun hideView()

        fun showError(toast: String)

        fun showEventList()

        fun showFingerprintDialogOnResume(shouldShow: Boolean)
    }

}
