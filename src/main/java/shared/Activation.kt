package shared

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.MainApplication
import common.ServiceLocator
import java.util.Locale

/** The one locator under the name the activation screens use. */
typealias AppServices = ServiceLocator

/** The app's logger under the name the activation screens use. */
typealias Logger = common.AppLog

/** The session the activation screens read before any event is open: the app's brand. */
class Session private constructor() {
    val brand: String get() = MainApplication.instance.brandingName

    /** The brand, as the activation presenters key their requests by it. */
    fun eventId(): String = brand

    companion object {
        @JvmStatic
        val current = Session()

        fun current(): Session = current
    }
}

/** An activation code as typed or scanned, the form the backend keys it by: trimmed, upper case. */
fun String.normalizeCode(): String = trim().uppercase(Locale.ENGLISH)

/** The app's error dialogs: a translated message with the error's code. */
object DialogHelper {
    @JvmStatic
    fun showError(fragmentManager: FragmentManager, code: Int, i18nKey: String, title: String?,
                  listener: DialogInterface.OnClickListener?) {
        val dialog = ErrorDialog()
        dialog.arguments = bundleOf(ErrorDialog.CODE to code, ErrorDialog.KEY to i18nKey, ErrorDialog.TITLE to title)
        dialog.listener = listener
        dialog.show(fragmentManager, ErrorDialog.TAG)
    }

    class ErrorDialog : DialogFragment() {
        var listener: DialogInterface.OnClickListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val translator = ServiceLocator.translator()
            return AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage("${translator.translate(args.getString(KEY, ""))} (${args.getInt(CODE)})")
                .setPositiveButton(translator.translate("general.ok"), listener)
                .create()
        }

        companion object {
            const val TAG = "error_dialog"
            const val CODE = "error_code"
            const val KEY = "error_key"
            const val TITLE = "error_title"
        }
    }
}
