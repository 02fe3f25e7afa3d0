/*
 * Declares callbacks for a stream screen. They report progress with elapsed time, signal
 * completion, and let a legal view show policies, notice HTML and an activation URL.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement

interface OptimizedStreamCallbacks {
    fun updateProgress(progress: Float, elapsed: Long)

    interface Completion : ScreenCallbacks.Listener {
        fun onDone()
    }

    interface Legal : ScreenCallbacks.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun openActivationUrl(endPoint: String)
    }
}
