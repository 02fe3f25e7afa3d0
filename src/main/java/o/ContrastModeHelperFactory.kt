package o

import com.prirero.android.helpers.ContrastModeHelper
import common.ServiceLocator

/** Hands out the app's contrast mode helper. */
object ContrastModeHelperFactory {
    fun createContrastModeHelper(): ContrastModeHelper = ServiceLocator.getContrastModeHelper()
}
