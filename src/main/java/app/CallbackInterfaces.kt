package app

import android.graphics.Bitmap

/*
 * Interfaces that first-commit files implement or call and that the first commit has no body for,
 * written from those files with only the members they use.
 */

/** Told when a check box's state changes (CheckedChangeForwarder hands it on). */
interface CheckedStateHandler {
    fun setChecked(isChecked: Boolean)
}

/** A form that the keyboard's done or enter key submits once (EditorActionHandler). */
interface SubmitTarget {
    fun isSubmitted(): Boolean

    fun submit(fromKeyboard: Boolean)
}

/** Told when a bitmap starts loading and when it has loaded, and asked whether it takes one. */
interface BitmapListener {
    fun onStart(bitmap: Bitmap)

    fun onLoad(bitmap: Bitmap, error: Boolean)

    fun accept(value: Bitmap): Boolean
}

/** A provider of one of the app's parts (ListenerProvider gives a window listener). */
interface BaseProvider

/** Listens to a window (what a ListenerProvider provides). */
interface WindowListener

/** The accounts list: a confirmed delete of an account's row (`AccountClickListener`). */
interface AccountsHandler {
    fun handleAccountClick(view: android.view.View, account: com.prirero.android.domain.db.dto.DBAccount)

    companion object {
        @JvmStatic
        fun handleAccountClick(handler: AccountsHandler, view: android.view.View, account: com.prirero.android.domain.db.dto.DBAccount) =
            handler.handleAccountClick(view, account)
    }
}
