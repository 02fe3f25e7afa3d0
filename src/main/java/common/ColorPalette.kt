package common

import com.prirero.android.helpers.ContrastModeHelper

/** The app's palette of contrast-mode colours: the one [ContrastModeHelper]. */
object ColorPalette {
    @JvmStatic
    fun getInstance(): ContrastModeHelper = ServiceLocator.contrastModeHelper()
}
