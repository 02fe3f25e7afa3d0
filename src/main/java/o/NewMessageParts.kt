package o

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.PrireRoEditText
import shared.DialogHelper

/**
 * A screen's controller: its fragment and the root of its views; a subclass shows its loading
 * state, themes its views and lets go of them.
 */
abstract class ViewController(private val owner: Fragment, val rootView: View) {
    /** The views a controller holds, under their root. */
    open class ViewHolder(view: View) {
        @JvmField val rootView: View = view
    }

    open fun applyTheme() {}

    abstract fun showLoading()

    /** Shows the screen again: its theme is applied anew. */
    open fun refresh() = applyTheme()

    open fun destroy() {}

    fun getActivity(): FragmentActivity? = owner.activity
}

/** The new-message screen's view. */
interface NewMessageContract

/** A nav view's document (the NavViewBase's navDoc). */
val <ND : NavDoc> NavViewBase<ND, *>.doc: ND get() = navDoc

/** The field's chips: the picked recipients shown in its container. */
val PrireRoEditText.chipContainer: LinearLayout get() = container

/** Removes a recipient's chip, and the recipient it carries (its tag), from the new message. */
class RemoveRecipientListener(private val view: NewMessageNavView, private val chip: View) : View.OnClickListener {
    override fun onClick(v: View) {
        view.recipients.remove(chip.tag as Recipient)
        (chip.parent as? ViewGroup)?.removeView(chip)
    }
}

/** Opens the suggestions of the recipient field when it gets the focus and has any. */
class RecipientFocusListener(private val view: NewMessageNavView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val field = view.views.recipientField.editText
        if (hasFocus && field.adapter?.isEmpty == false) field.showDropDown()
    }
}

/** The new-message screen's message field (core's MessageComposerView). */
typealias MessageInputView = core.MessageComposerView

/** A screen's translations: a key under its nav type, from the doc's own texts first. */
object TranslationHelper {
    @JvmStatic
    fun translate(key: String, navKey: String, i18n: Map<String, Any>?): String =
        TranslationManager.instance.translate("$navKey.$key", i18n.orEmpty())

    @JvmStatic
    fun translateWithoutI18n(key: String, navKey: String): String = TranslationManager.instance.translate("$navKey.$key")
}

/** Reports a failure to the app's log. */
object Utils {
    @JvmStatic
    fun reportError(e: Throwable) = common.AppLog.error(e)
}

/** The app's error dialogs, shown over an activity. */
object Alerts {
    @JvmStatic
    fun showError(activity: FragmentActivity?, code: Int, i18nKey: String) {
        activity?.let { DialogHelper.showError(it.supportFragmentManager, code, i18nKey, null, null) }
    }
}
