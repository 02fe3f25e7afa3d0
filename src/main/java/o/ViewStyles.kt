package o

import android.view.View
import androidx.core.view.ViewCompat

/** View styling under the name the agenda's holder uses. */
object ViewStyles {
    @JvmStatic
    fun applyElevation(view: View?, elevation: Float) {
        if (view != null) ViewCompat.setElevation(view, elevation)
    }
}

