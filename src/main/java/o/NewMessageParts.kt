package o

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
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

    /** A click on the controller's view (`CoalesceClickListener`); a controller that acts on it overrides this. */
    open fun onViewClicked() {}

    open fun destroy() {}

    fun getActivity(): FragmentActivity? = owner.activity
}

/** The new-message screen's view. */
interface NewMessageContract

/** A nav view's document (the NavViewBase's navDoc). */
val <ND : NavDoc> NavViewBase<ND, *>.doc: ND get() = navDoc

/** The field's chips: the picked recipients shown in its container. */
val PrireRoEditText.chipContainer: LinearLayout get() = container

/**
 * The new-message view's recipients as its chips' remover moves them: the chosen ones, the
 * suggestions they go back to, and the field that holds the chips.
 */
class RecipientSelection(view: NewMessageNavView) {
    @JvmField val chosen: MutableList<Recipient> = view.recipients
    @JvmField val candidates: ArrayAdapter<Recipient> = view.recipientAdapter
    @JvmField val owner = Owner(view.views.recipientField)

    class Owner(field: PrireRoEditText) {
        @JvmField val panel = Panel(field)
    }

    class Panel(field: PrireRoEditText) {
        @JvmField val chipContainer: ViewGroup = field.container
    }
}

/** A recipient chip's remove button: the first commit's [RecipientChipRemover] over the view's recipients. */
fun RemoveRecipientListener(view: NewMessageNavView, chip: ViewGroup): View.OnClickListener =
    RecipientChipRemover(RecipientSelection(view), chip)

/** Clears the recipient search when the field loses the focus. */
typealias RecipientFocusListener = FocusClearListener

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
