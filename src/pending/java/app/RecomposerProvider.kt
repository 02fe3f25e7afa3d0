package app

import android.view.View
import androidx.compose.runtime.Recomposer

interface RecomposerProvider {

    fun recomposerFor(view: View): Recomposer

    companion object Provider {
        /**
         * Fixed to Default, so every lookup goes through view.getOrCreate().
         */
        val get: RecomposerProvider = Default

        private object Default : RecomposerProvider {
            override fun recomposerFor(view: View): Recomposer = view.getOrCreate()
        }
    }
}
