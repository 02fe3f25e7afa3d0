package o

import android.os.Bundle

/** A way to a screen, as the functions navigate by it (androidx's NavDirections). */
interface NavDirection : androidx.navigation.NavDirections

/** A screen's navigation action: its action id and the arguments it opens the screen with. */
interface ActionInfo {
    val arguments: Bundle

    fun getActionId(): Int
}
