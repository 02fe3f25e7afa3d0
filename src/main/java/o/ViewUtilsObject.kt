package o

import android.view.View
import android.widget.EditText
import com.prirero.android.PrireRoActivity

/**
 * The view helpers under the name their callers reach them by (`ViewUtils.hide(view)`, also
 * imported as common.ViewUtils and utils.ViewUtils): each runs the matching function of ViewUtils.kt.
 */
object ViewUtils {
    @JvmStatic fun hide(view: View) = view.makeGone()
    @JvmStatic fun show(view: View) = view.showView()
    @JvmStatic fun hideView(view: View) = view.makeGone()
    @JvmStatic fun showView(view: View) = view.showView()
    @JvmStatic fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /** Shows the view at once when [visible], else fades it out and hides it. */
    @JvmStatic fun setVisibleWithFade(view: View, visible: Boolean) {
        if (visible) view.showView() else view.fadeOutAndHide()
    }

    @JvmStatic fun clearAnimation(view: View) = view.clearAnimation()
    @JvmStatic fun findActivity(view: View): PrireRoActivity? = view.activityOf()
    @JvmStatic fun getActivity(view: View): PrireRoActivity? = view.activityOf()

    /** Puts a view back to its rest state: no running animation, opaque, unmoved, unscaled. */
    @JvmStatic fun resetView(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    @JvmStatic fun addDebouncedTextWatcher(editText: EditText, delayMillis: Long, onChanged: (String) -> Unit) =
        editText.addDebouncedTextWatcher(delayMillis, onChanged)
}
