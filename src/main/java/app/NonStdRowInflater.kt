/*
 * Changes how images bind for these rows. With neither a URL nor a fallback, the bitmap is
 * cleared. A view tagged no_placeholder is shown blank. Otherwise the image is loaded, with a null
 * fallback passed on as an empty string.
 */
package app

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.watkins.R

class NonStdRowInflater : ImageRowInflater() {

    override fun bindImage(imageUrl: String?, imageView: ImageView?, info: BaseRowInfo, fallbackUrl: String?) {
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(fallbackUrl)) {
            imageView?.setImageBitmap(null)
            return
        }

        imageView?.let {
            it.visibility = View.VISIBLE
            // Only the tag's presence matters; any non-null value skips loading.
            if (it.getTag(R.id.no_placeholder) != null) {
                it.setImageBitmap(null)
            } else {
                ImageLoader.load(
                    imageUrl,
                    it,
                    fallbackUrl = fallbackUrl ?: ""
                )
            }
        }
    }
}
