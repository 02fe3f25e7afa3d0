/*
 * Supplies the Compose Recomposer for a View through one interface. Callers reach it through the
 * companion's get, whose only implementation asks the view to create a lifecycle-aware window
 * recomposer on each call.
 */
package app

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer

interface RecomposerProvider {

    fun recomposerFor(view: View): Recomposer

    companion object Provider {
        /**
         * Fixed to Default, so every lookup goes through view.createLifecycleAwareWindowRecomposer().
         */
        val get: RecomposerProvider = Default

        /**
         * The opt-in is needed because createLifecycleAwareWindowRecomposer is marked as an
         * internal Compose UI API.
         */
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
        private object Default : RecomposerProvider {
            override fun recomposerFor(view: View): Recomposer = view.createLifecycleAwareWindowRecomposer()
        }
    }
}
