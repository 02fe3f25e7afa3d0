/*
 * Supplies one shared composable that draws the webcam drawable as an icon without a content
 * description.
 */
package app

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.watkins.R

/** Holds the composable that draws the webcam icon. */
object WebcamIcon {
    @JvmStatic
    public fun content(): @Composable () -> Unit {
          return lambda
    }
    /**
     * Created once with the object, so content() returns the same lambda instance on every call.
     */
    private val lambda: @Composable () -> Unit = @Composable {
        Icon(painter = painterResource(R.drawable.ic_webcam_white),
        contentDescription = null)
    }
}
