/*
 * Lets a view draw outside its parent's bounds by turning off the parent's child clipping; a null
 * or non-ViewGroup parent is left alone.
 */
package o

import android.view.View as HostView
import android.view.ViewGroup

object DisableClipChildrenAction : (HostView) -> Unit {
    override fun invoke(view: HostView) {
        (view.parent as? ViewGroup)?.clipChildren = false
    }
}
