package common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.PictureInPictureEventBus
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.watkins.R
import o.FeedImageClickListener

/** Told when a task fails. */
interface FailureListener {
    fun onFailure(e: Exception)
}

/** Told how a task ended. */
interface TaskCallback {
    fun onError(e: Exception)
}

object TaskFailures {
    /** Fails the task's source with [e] and tells [callback]. */
    @JvmStatic
    fun fail(source: TaskCompletionSource<*>?, callback: TaskCallback?, e: Exception) {
        source?.trySetException(e)
        callback?.onError(e)
    }
}

object Bitmaps {
    @JvmStatic
    fun fromDrawable(drawable: Drawable): Bitmap = drawable.toBitmap()
}

/** The arguments of the in-app browser screen (action `to_custom_tab`). */
object CustomTabArgs {
    @JvmStatic
    fun forUrl(url: String?): Bundle = Bundle().apply { putString("url", url) }
}

/** A tap on a post's image: the first commit's `o.FeedImageClickListener` under the name `FeedHelper` builds it by. */
class ImageClickListener(isInteractive: Boolean, linkUrl: String?, imageUrl: String?) :
    View.OnClickListener by FeedImageClickListener(isInteractive, linkUrl, imageUrl)

/** The app's shared event buses under the name the feed uses. */
object Services {
    private val pictureInPictureBus = PictureInPictureEventBus()

    @JvmStatic
    fun pictureInPicture(): PictureInPictureEventBus = pictureInPictureBus
}
