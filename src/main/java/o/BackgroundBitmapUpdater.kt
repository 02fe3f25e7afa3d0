/*
 * Pulls the host's background drawable and, when it is a BitmapDrawable, passes its bitmap to the
 * target with false; any non-ActivityHost host fails the cast.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class BackgroundBitmapUpdater(private val target: BitmapTarget) : ResultProcessor() {
	override suspend fun process(host: ScreenHost) {
		val bitmap = (host as ActivityHost).backgroundDrawable()
		(bitmap as? BitmapDrawable)?.bitmap?.let {
			target.update(it, false)
		}
	}
}
