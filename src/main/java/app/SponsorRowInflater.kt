/*
 * Renders sponsor rows. The holder caches the title, the sender image and a level label. Theming
 * tints the label's background and text with the row info's colors. Binding shows the level text
 * or hides the label, and hides the image when the navigation document's "hide_img" template reads
 * as true. Images load with rounded corners.
 */
package app

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.watkins.R

class SponsorRowInflater : o.BaseRowInflater<SponsorRowInflater.SponsorViewHolder, SponsorRowInfo>() {

    public override fun createHolder(rowView: View): SponsorViewHolder {
        val view = rowView
        val sponsorParcelizer = SponsorViewHolder(view)
        sponsorParcelizer.title = view.findViewById(R.id.title)
        sponsorParcelizer.image = view.findViewById(R.id.image_sender)
        // labelView is lateinit, so applyTheme and bindRow throw on any holder whose label was not
        // set here.
        sponsorParcelizer.labelView = view.findViewById<View>(R.id.label) as TextView
        return sponsorParcelizer
    }

    override fun applyTheme(parcelizer: SponsorViewHolder, info: SponsorRowInfo) {
        super.applyTheme(parcelizer, info)

        // Assumes the label's background is a GradientDrawable; any other background makes this
        // cast throw.
        val labelBackground = parcelizer.labelView.background as GradientDrawable
        labelBackground.setColor(ColorStateList.valueOf(info.levelColor))
        parcelizer.labelView.setTextColor(ColorStateList.valueOf(info.textColor))
    }

    public override fun bindRow(parcelizer: SponsorViewHolder, info: SponsorRowInfo) {
        super.bindRow(parcelizer, info)

        val sponsorName = info.level
        if (!TextUtils.isEmpty(sponsorName)) {
            parcelizer.labelView.text = sponsorName
            // Joins title and level with a space, e.g. title "Team" and level "Gold" give "Team
            // Gold".
            parcelizer.labelView.contentDescription = info.title + " " + info.level
            parcelizer.labelView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout when there is no
            // level.
            parcelizer.labelView.visibility = View.INVISIBLE
        }

        // Defaults to false, so a missing navDoc, a missing template map or no hide_img key leaves
        // the image as it is. This branch only hides the image and never shows it again.
        var hideImage: Any? = false
        navDoc?.mustacheTemplates?.get("hide_img")?.let {
            hideImage = it
        }
        if (CouchTyper.toBoolean(hideImage) == true) {
            parcelizer.image?.visibility = View.GONE
        }
    }

    override fun bindImage(imageUrl: String?, imageView: ImageView?, info: SponsorRowInfo, fallbackUrl: String?) {
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(fallbackUrl)) {
            imageView?.setImageBitmap(null)
            return
        }
        imageView?.let {
            it.visibility = View.VISIBLE
            if (it.getTag(R.id.no_placeholder) != null) {
                it.setImageBitmap(null)
            } else {
                // The radius is 8 density-independent pixels converted with the system density,
                // e.g. a density of 2.5 gives 20 px.
                ImageLoader.load(
                    imageUrl,
                    it,
                    info = null,
                    fallbackUrl = fallbackUrl,
                    applyRoundedCorners = true,
                    cornerRadius = (Resources.getSystem().displayMetrics.density * 8).toInt()
                )
            }
        }
    }

    class SponsorViewHolder(rowView: View) : o.BaseRowInflater.RowHolder(rowView) {
        lateinit var labelView: TextView
    }
}
