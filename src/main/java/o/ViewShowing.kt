package o

import android.view.View

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Puts the view back in the layout. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Shows the view when [visible], else takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
