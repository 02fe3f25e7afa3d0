/*
 * Binds a banner row in the agenda. It loads the image from banner_url and hides the image if
 * loading fails. It then fills in the title and the start and end times, moving the title right
 * when a time is shown. The info layout appears only when the title, start or end is non-empty.
 * Holders of any other type are skipped.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

import o.DimensionUtils
import utils.ImageLoader
import o.ViewUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("banner_url")
    private var bannerUrl: String? = null

    /**
     * True when the title, start or end is non-empty; TextUtils.isEmpty treats null as empty.
     */
    private fun hasElements(): Boolean {
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    private fun hasTimes(): Boolean {
        return !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // Only banner holders carry these views, so any other holder is left unchanged.
        if (holder !is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            return
        }

        val binding = holder.binding

        // The image is shown again first because a recycled holder may still be hidden from an
        // earlier failed load.
        ViewUtils.setVisible(binding.image, true)
        ImageLoader.load(bannerUrl, binding.image, object : ImageLoader.LoadListener() {
            override fun onLoadingFailed(e: Exception?) {
                ViewUtils.hide(binding.image)
            }
        })

        ViewUtils.setVisible(binding.bannerInfoLayout, hasElements())
        binding.title.text = title
        val layoutParams = binding.title.layoutParams as RelativeLayout.LayoutParams
        // Leave room for the time column only when times are shown
        layoutParams.leftMargin = DimensionUtils.dpToPx(if (hasTimes()) 80f else 8f).toInt()
        binding.title.layoutParams = layoutParams
        binding.startTime.text = start
        binding.endTime.text = end

        binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    companion object {

        private const val serialVersionUID = 7184085102234557863L
    }
}
