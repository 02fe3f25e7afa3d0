package o

import android.content.Context

/**
 * Interface for common attach/detach lifecycle.
 */
interface ContextLifecycle {
    /**
     * Listen for android components being attached to Android context.
     */
    fun onAttach(context: Context)

    /**
     * Listen for android components being detached from Android context.
     */
    fun onDetach(context: Context)
}
