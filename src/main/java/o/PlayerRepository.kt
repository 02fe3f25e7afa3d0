package o

import android.content.Context

/**
 * Holds the app's one media player. [setup] creates it once from the application context; before
 * that [getInstance] and [instance] give null.
 */
class PlayerRepository private constructor(context: Context) {

    val controller = PlayerController(context)

    /** Releases the player when the app goes to the background. */
    fun release() = controller.release()

    companion object {
        private var repository: PlayerRepository? = null

        @JvmStatic
        fun setup(context: Context) {
            if (repository == null) {
                repository = PlayerRepository(context.applicationContext)
            }
        }

        @JvmStatic
        fun getInstance(): PlayerRepository? = repository

        @JvmStatic
        fun instance(): PlayerRepository? = repository
    }
}
