package o

import android.content.Context
import android.view.OrientationEventListener

/** The device orientation sensor's listener, as a dialog that follows rotation uses it. */
object OrientationHelper {
    abstract class Listener(context: Context) : OrientationEventListener(context)
}
