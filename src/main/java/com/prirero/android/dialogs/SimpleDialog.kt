/*
 * Builds an alert dialog fragment whose title and message are read from its arguments Bundle,
 * which showSelf fills before showing it. onCreateDialog sets the title and message, then hands
 * the builder to onBuilderConstructed so subclasses can add buttons. By default that adds only an
 * OK button. The fragment tag joins getDialogPrefixName with the instance hash code, so subclasses
 * can change the prefix.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import common.ErrorReporter
import o.TranslationManager
import o.Translator

open class SimpleDialog : DialogFragment() {

    @JvmField protected var trHelper: Translator = TranslationManager.instance

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialogBuilder = AlertDialogBuilder(requireActivity()).apply {
            setTitle(getTitle())
            setMessage(getMessage())
        }
        onBuilderConstructed(builder)
        return builder.create()
    }

    // Subclasses may customise the builder; by default only an OK button is added.
    protected open fun onBuilderConstructed(builder: AlertDialogBuilder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }

    // Click listener that does nothing besides letting the dialog close.
    open val emptyListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }

    fun showSelf(fragmentManager: FragmentManager, title: String = "", message: String = "") {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
        }
        // With the default prefix and a hash code of 12345, the tag is "simple_dialog_12345".
        show(fragmentManager, "${getDialogPrefixName()}_${hashCode()}")
    }

    open fun getDialogPrefixName(): String = "simple_dialog"

    /**
     * requireArguments throws IllegalStateException when no Bundle was set, for example if the
     * dialog is shown without showSelf. That case is reported and an empty string is shown
     * instead.
     */
    fun getMessage() = try {
        requireArguments().getString("message")
    } catch (ex: IllegalStateException) {
        ErrorReporter.report("No arguments provided for the message field in the SimpleDialog $this")
        ""
    }

    fun getTitle() = try {
        requireArguments().getString("title")
    } catch (ex: IllegalStateException) {
        ErrorReporter.report("No arguments provided for the title field in the SimpleDialog $this")
        ""
    }

    override fun onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is torn down on a configuration change.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
