package common

import com.prirero.android.helpers.ContrastModeHelper

/** The app's contrast mode helper under the name the blocks view uses: [ServiceLocator]'s. */
object ContrastModeProvider {
    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = ServiceLocator.getContrastModeHelper()
}
