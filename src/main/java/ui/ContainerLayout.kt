package ui

import android.content.Context
import android.widget.LinearLayout

/** The poll dialog's container: its views stacked vertically. */
class ContainerLayout(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    class LayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height) {
        /** The same margin on all four sides. */
        var margin: Int
            get() = leftMargin
            set(value) = setMargins(value, value, value, value)

        companion object {
            const val MATCH_PARENT = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
