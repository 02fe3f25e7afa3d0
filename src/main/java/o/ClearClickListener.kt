package o

import android.view.View

/** The clear button's click of a [ClearableTextField]: passed on to the field's listener. */
class ClearClickListener(private val field: ClearableTextField) : View.OnClickListener {
    override fun onClick(view: View?) {
        field.notifyClick()
    }
}
