/*
 * Click listener that shows the given popup menu every time the view it is attached to is clicked.
 */
package o

import android.view.View
import android.widget.PopupMenu

class ClickMenuListener(private val menu: PopupMenu) : View.OnClickListener {

    override fun onClick(v: View?) {
        menu.show()
    }
}
