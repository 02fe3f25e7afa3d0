/*
 * RegularAgendaRowInfo turns one agenda row, filled by Jackson from JSON keys, into the views of a
 * RegularAgendaViewHolder. bindToViewHolder writes the times, title and subtitle, then clears and
 * rebuilds the tag chips and inline image views on each bind, because recycled holders still hold
 * the views of their previous row. It picks the bottom padding from which of those layouts ended
 * up visible, then shows and themes the registration check mark and applies contrast-mode colors
 * last. Inline images load through ImageLoader and fall back to a round initial or a tinted oval
 * drawable. The nested Tag and InlineImage classes are Serializable value holders with private
 * setters.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.watkins.R
import java.io.Serializable
import util.ImageLoader
import util.ImagePlaceholder
import util.MaterialColors
import util.RegisteredCheckDrawable
import util.TextDrawable
import util.dp
import o.makeGone as hide
import o.showView as show

class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Set from the JSON "registered" key; when true, the row shows the shared check mark drawable
     * and may theme it from the event theme.
     */
    @JsonProperty("registered")
    protected var isRegistered = false

    /**
     * A null or empty list hides tagsLayout entirely instead of leaving an empty strip.
     */
    @JsonProperty("tags")
    protected var tags: List<Tag>? = null

    /**
     * A null or empty list hides imagesLayout, the same way tags are handled.
     */
    @JsonProperty("inline_images")
    protected var inlineImages: List<InlineImage>? = null

    /**
     * Only RegularAgendaViewHolder instances are bound; any other holder type passed in is left
     * untouched.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {

        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            val binding = holder.binding
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle view
            // rather than showing a blank line.
            if (TextUtils.isEmpty(subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = subtitle
                binding.subtitle.show()
            }

            // Without this clear, a recycled holder would keep the previous row's chips and
            // images, and they would pile up on each bind.
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()

            val ctx = binding.tagsLayout.getContext()

            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            // Tags are shown like chips. Each tag carries its own colors,
            // therefore every tag gets its own view.
            val tags = tags
            if (tags != null && !tags.isEmpty()) {
                // Chips get only right and bottom margins, so the flexbox keeps a gap between
                // columns and between wrapped rows without indenting the first chip.
                val tagMargin = 4.dp
                for (tag in tags) {
                    val tagView = TextView(ctx)

                    // Flexbox properties
                    FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 0, tagMargin, tagMargin)
                        tagView.layoutParams = this
                    }

                    // Tag colors / other dynamic properties
                    val tagBackground = ctx.resources.getDrawable(R.drawable.shape_tag)
                    // A missing background_color or font_color uses the fallback color.
                    tagBackground.setColorFilter(tag.backgroundColor?.let { ThemeHelper.getInstance().parseColor(it, Themer.getColorPrimary()) } ?: Themer.getColorPrimary(), PorterDuff.Mode.SRC_ATOP)
                    tagView.setBackground(tagBackground)
                    tagView.text = tag.label
                    // parseColor is given Color.WHITE as its fallback, and a null fontColor skips
                    // parsing and also yields white, so every chip ends up with some text color.
                    tagView.setTextColor(tag.fontColor?.let { ThemeHelper.getInstance().parseColor(it, Color.WHITE) } ?: Color.WHITE)
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

                    // Tag accessibility nuances
                    tagView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    tagView.contentDescription = null

                    // Add tag to layout
                    binding.tagsLayout.addView(tagView)
                }
                binding.tagsLayout.show()
            } else {
                binding.tagsLayout.hide()
            }

            val images = inlineImages
            if (images != null && !images.isEmpty()) {
                // Each image is a fixed 42dp square with a 6dp right and bottom gap, matching the
                // margin scheme used for the chips.
                val imgSize = 42.dp
                val margin = 6.dp
                for (img in images) {
                    // We just create a new ImageView every time directly.
                    binding.imagesLayout.addView(getInlineImage(ctx, img, imgSize, margin))
                }
                binding.imagesLayout.show()
            } else {
                binding.imagesLayout.hide()
            }

            val paddingBottom: Int

            // Worked case: tags visible gives 4dp, only images visible gives 4dp, neither gives
            // 8dp. The visibility checks are only valid because both layouts were shown or hidden
            // just above.
            if (binding.tagsLayout.visibility == View.VISIBLE) { // showing chips, move them in slightly.
                paddingBottom = 4.dp
            } else if (binding.imagesLayout.visibility == View.VISIBLE) {
                paddingBottom = 4.dp
            } else {
                paddingBottom = 8.dp
            }

            // registeredImage is a single companion-held drawable, so every registered row shows
            // the same instance.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)

            themeRegistrationCheckMarkIconEventually(binding, isRegistered)
            binding.root.setPadding(0, 0, 0, paddingBottom)

            // Contrast theming runs on every bind after the content is set, so recycled rows get
            // their colors applied again.
            themeForContrastMode(binding)
        }
    }

    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        // Each call passes NullNode as the directive node, so no event-theme JSON feeds these
        // colors. The times and subtitle use Foreground2 and the title uses Foreground1.
        Themer.themeBackground(binding.rowAgendaContainer, NullNode.getInstance(), ContrastModeColor.Background3)

        Themer.themeTextView(null, binding.startTime, NullNode.getInstance(),  ContrastModeColor.Foreground2)
        Themer.themeTextView(null, binding.endTime, NullNode.getInstance(),  ContrastModeColor.Foreground2)
        Themer.themeTextView(null, binding.subtitle, NullNode.getInstance(),  ContrastModeColor.Foreground2)

        Themer.themeTextView(null, binding.title, NullNode.getInstance(),  ContrastModeColor.Foreground1)
    }

    /**
     * When not registered, the view is only hidden and its previous drawable stays set on it.
     */
    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, registered: Boolean, checkMark: RegisteredCheckDrawable?) {
        if (registered) {
            binding.registeredCheck.setImageDrawable(checkMark)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    /**
     * Theming needs a "sessionslist_nav" nav entry with a "list_row" child. Otherwise, or when not
     * registered, the icon is left as it is.
     */
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        if (isRegistered) {
            val eventTheme = getEventTheme()
            val nav = eventTheme.getNav("sessionslist_nav")
            if (nav != null && nav.get("list_row") != null) {
                val themeDirectives = eventTheme.getNav("sessionslist_nav").get("list_row")
                themeCheckMarkRight(binding.registeredCheck, themeDirectives)
            }
        }
    }

    fun themeCheckMarkRight(registeredCheck: ImageView?, themeDirectives: JsonNode?) {
        Themer.themeIcon(registeredCheck, themeDirectives)
    }

    /**
     * Reads the theme from the ThemeHelper singleton on each call rather than caching it.
     */
    fun getEventTheme(): EventTheme = ThemeHelper.getInstance().eventTheme

    // Eventually grab the inline image value for the image to render inline with a size specified
    // If no image (or bad URL ad image return other image) uses the title initial as the image string
    private fun getInlineImage(context: Context, imageData: InlineImage, imageSize: Int, margin: Int): ImageView {
        val imageView = ImageView(context)
        FlexboxLayout.LayoutParams(imageSize, imageSize).apply {
               setMargins(0, 0, margin, margin)
               imageView.layoutParams = this
        }

        // A null url skips loading and shows the fallback drawable right away.
        if (imageData.url != null) {

            // Both a load failure and a completed load with a null resource fall back to
            // buildInlineRoundImageDrawable. The ImagePlaceholder built with
            // image_placeholder_color is passed in alongside the listener.
            ImageLoader.load(imageData.url, imageView, null, true, object : ImageLoader.LoadListener() {

                override fun onLoadingFailed(exception: Exception?) {
                    imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                }

                override fun onLoadingComplete(resource: Drawable?) {
                    if (resource != null) {
                        imageView.setImageDrawable(resource)
                    } else {
                        imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                    }
                }
            }, ImagePlaceholder(2, context.getResources().getColor(R.color.image_placeholder_color)))

        } else {
            imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
        }

        return imageView
    }

    /**
     * The color comes from MaterialColors.Palette.colorFor(title). Worked case: url null and title
     * "Keynote" gives a round drawable showing "K". A non-empty url, reached after a failed or
     * null load, gives a plain oval tinted with the color and no initial.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {
        val imageUrl = imageData.url
        val title = imageData.title
        val color = getMaterialColor(title)

        // If no image url, fall back to the title initial
        if (TextUtils.isEmpty(imageUrl)) {

            // A null or empty title falls through to the plain oval.
            if (title != null && title.length >= 1) {
                // substring(0, 1) is safe here because the length was checked to be at least 1.
                val titleFirstChar = title.substring(0, 1)
                return getRoundTextDrawable(titleFirstChar, color)
            }

        }

        val drawable = getOvalShapeDrawable()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return drawable
    }

    /**
     * The key is passed through unchanged, so a null title still reaches colorFor.
     */
    fun getMaterialColor(key: Any?): Int = MaterialColors.Palette.colorFor(key)

    fun getRoundTextDrawable(text: String?, color: Int): Drawable = TextDrawable.builder().buildRound(text, color)

    fun getOvalShapeDrawable(): ShapeDrawable = ShapeDrawable(OvalShape())

    /**
     * Deserialized from the "title" and "url" keys. The private setters mean that, outside
     * Jackson, only this class can change the values.
     */
    class InlineImage : Serializable {

        @JsonProperty("title")
        var title: String? = null
            private set

        @JsonProperty("url")
        var url: String? = null
            private set

        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}'
        }

        companion object {

            private val serialVersionUID = 7130477987343384108L
        }
    }

    /**
     * The color fields hold raw strings that are parsed only at bind time, so a color that fails
     * to parse falls back per chip instead of failing deserialization.
     */
    class Tag : Serializable {

        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set

        override fun toString(): String {
            return "Tag{" +
                    "label='" + label + '\'' +
                    ", font_color='" + fontColor + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    '}'
        }

        companion object {

            private val serialVersionUID = 962804084259878542L
        }
    }

    companion object {

        private val serialVersionUID = -3845899632905316365L

        /**
         * Created once for the class and shared by every row instance and every bind.
         */
        private val registeredImage = RegisteredCheckDrawable()
    }
}
