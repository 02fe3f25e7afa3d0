package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

// Types that `o.BackgroundBitmapUpdater` (a first-commit file) names and that the first commit
// has no body for, written from that one user with only what it calls.

/** A screen that a result step works on. */
interface ScreenHost

/** A screen hosted by an activity, whose window background it hands out. */
interface ActivityHost : ScreenHost {
    fun backgroundDrawable(): Drawable?
}

/** A step that works on the screen a result comes back to. */
abstract class ResultProcessor {
    abstract suspend fun process(host: ScreenHost)
}

/** Takes a new bitmap (the flag: whether the change is animated). */
interface BitmapTarget {
    fun update(bitmap: Bitmap, animate: Boolean)
}
