/*
 * Reacts to syncing-state changes for one row. It picks the syncing or synced title, image and
 * rotation templates from the inflater's navigation document and renders them with the row's
 * values. It then updates the row's title and image, and the image callback starts or stops the
 * spin. Once the row view has been collected, the observer detaches itself from the LiveData.
 */
package app

import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.watkins.R

import java.lang.ref.WeakReference
import o.TemplateHelper as TemplateRenderer
import o.ViewUtils

class SyncStateObserver(
    private val viewRef: WeakReference<ViewGroup>,
    private val data: LiveData<Boolean>,
    private val token: SyncRowInflater,
    private val info: BaseRowInfo
) : Observer<Boolean> {
    override fun onChanged(isSyncing: Boolean) {
        viewRef.get()?.also { view ->
            val values = info.renderValues
            val titleTemplate: String?
            val imageUrl: String?
            val imageSpinning: String?
            token.navDoc!!.apply {
                if (isSyncing) {
                    titleTemplate = this.mustacheTemplates["syncing_title"] as String?
                    imageUrl = this.mustacheTemplates["syncing_img"] as String?
                    imageSpinning = this.mustacheTemplates["syncing_img_rotating"] as String?
                } else {
                    titleTemplate = this.mustacheTemplates["synced_title"] as String?
                    imageUrl = this.mustacheTemplates["synced_img"] as String?
                    imageSpinning = this.mustacheTemplates["synced_img_rotating"] as String?
                }
            }
            // All three templates are rendered with the same values held in the row info passed in
            // at bind time.
            val title = TemplateRenderer.render(titleTemplate, values)
            val image = TemplateRenderer.render(
                imageUrl, values
            )
            val imageRotate = TemplateRenderer.render(imageSpinning, values)
            view.findViewById<TextView>(R.id.title)?.also {
                it.text = title
                // Fades the title out when the rendered text is empty and fades it in otherwise.
                ViewUtils.setVisibleWithFade(it, title.isNotEmpty())
            }
            view.findViewById<ImageView>(R.id.image)?.also {
                ImageLoader.load(
                    image,
                    it,
                    info = SyncImageCallback(imageRotate, it),
                )
            }
        // The row view is gone, so stop observing.
        } ?: data.removeObserver(this)
    }
}
