package com.prirero.android.models

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.watkins.R
import common.ImageLoader

/**
 * A button of a feed post (footer, left/right or moderator action): its icon, label, whether it is
 * selected, its place among the buttons, and the script it runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AppScriptButton : AppScriptInfo() {
    @JsonProperty("icon_url")
    var iconUrl: String? = null

    @JsonProperty("label")
    var label: String? = null

    @JsonProperty("selected")
    var isSelected: Boolean = false

    @JsonProperty("order")
    var order: Int = 0

    /**
     * Adds the button (its icon and its label, styled like [footerToolbarText]) to [container]; a
     * tap runs its script and hands the buttons the answer gives to [listener].
     */
    fun addAction(container: ViewGroup?, viewHolder: BlockCreator.BlockViewHolder, blockInfo: BlockInfo<*, *>?,
                  listener: AppScriptButtonClickListener.OnResult?, footerToolbarText: FooterToolbarText?) {
        if (container == null) return
        val context = container.context
        val button = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val icon = ImageView(context).apply { id = R.id.ivActionIcon }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadImage(iconUrl, icon, null)
        } else {
            icon.visibility = View.GONE
        }
        val text = TextView(context).apply {
            id = R.id.tvActionLabel
            this.text = label
            visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
            footerToolbarText?.let {
                setTextColor(it.textColors)
                textSize = it.textSize / resources.displayMetrics.scaledDensity
            }
        }
        button.addView(icon)
        button.addView(text)
        button.setOnClickListener(AppScriptButtonClickListener(null, blockInfo, this, viewHolder, listener))
        container.addView(button)
    }
}
