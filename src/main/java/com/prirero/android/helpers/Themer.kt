package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.JsonNode
import o.HorizontalProgressView

/**
 * Applies the event theme to views. A theme section maps a view key to its style
 * ("font_color", "background_color", "font_size", "hidden"); with a null key the section itself
 * is the style. Outside the Default appearance the contrast-mode colour of the given role wins
 * over the theme's colour.
 */
object Themer {
    private const val DEFAULT_PRIMARY = 0xFF1565C0.toInt()

    private val contrastMode get() = ContrastModeHelper()

    /** The style of [key] within [nav] ([nav] itself when [key] is null). */
    @JvmStatic
    fun themeNode(key: String?, nav: JsonNode?): JsonNode? = if (key == null) nav else nav?.path(key)

    private fun contrastColor(color: ContrastModeColor?): Int? =
        if (color != null && contrastMode.appearance != ContrastModeHelper.Appearance.Default) contrastMode.getColor(color) else null

    private fun themeColor(style: JsonNode?, field: String): Int? = ThemeHelper.instance.getColor(style?.path(field)?.asText())

    /** The text colour of [style]: the contrast colour of [color], else its "font_color". */
    @JvmStatic
    fun textColor(style: JsonNode?, color: ContrastModeColor?): Int = contrastColor(color) ?: themeColor(style, "font_color") ?: 0xFF000000.toInt()

    @JvmStatic
    fun textSize(style: JsonNode?): Number? = style?.path("font_size")?.takeIf { it.isNumber || it.isTextual }?.asDouble()?.takeIf { it > 0 }

    /** The background colour of [key]: the contrast colour of [color], else its "background_color". */
    @JvmStatic
    fun resolveColor(key: String?, nav: JsonNode?, color: ContrastModeColor?): Int =
        contrastColor(color) ?: themeColor(themeNode(key, nav), "background_color") ?: 0

    @JvmStatic
    fun colorOf(key: String?, nav: JsonNode?): Int = resolveColor(key, nav, null)

    @JvmStatic
    fun optionalColor(key: String?, nav: JsonNode?): Int? = themeColor(themeNode(key, nav), "background_color")

    @JvmStatic
    @JvmOverloads
    fun getColor(key: String?, nav: JsonNode?, color: ContrastModeColor? = null): Int = resolveColor(key, nav, color)

    /** Background colour and visibility of the view themed by [key]. */
    @JvmStatic
    @JvmOverloads
    fun themeView(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor? = null) {
        if (view == null) return
        val style = themeNode(key, nav)
        if (style?.path("hidden")?.asBoolean(false) == true) view.visibility = View.GONE
        (contrastColor(color) ?: themeColor(style, "background_color"))?.let { view.setBackgroundColor(it) }
    }

    @JvmStatic
    @JvmOverloads
    fun themeView(view: View?, nav: JsonNode?, color: ContrastModeColor? = null) = themeView(null, view, nav, color)

    @JvmStatic
    @JvmOverloads
    fun apply(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor? = null) = themeView(key, view, nav, color)

    @JvmStatic
    fun applyBackground(view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(null, view, nav, color)

    @JvmStatic
    fun applyBackground(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(key, view, nav, color)

    @JvmStatic
    @JvmOverloads
    fun themeBackground(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor? = null) = themeView(key, view, nav, color)

    @JvmStatic
    fun themeBackground(view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(null, view, nav, color)

    /** Text colour and size of the text view themed by [key], then its background. */
    @JvmStatic
    @JvmOverloads
    fun themeText(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor? = null) {
        if (view == null) return
        val style = themeNode(key, nav)
        if (contrastColor(color) != null || themeColor(style, "font_color") != null) view.setTextColor(textColor(style, color))
        textSize(style)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        themeColor(style, "background_color")?.let { view.setBackgroundColor(it) }
    }

    @JvmStatic
    fun themeTextView(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    @JvmStatic
    fun applyTextColor(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    /** Themes [view] as text when it is one, else as a plain view. */
    @JvmStatic
    @JvmOverloads
    fun applyTheme(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor? = null) =
        if (view is TextView) themeText(key, view, nav, color) else themeView(key, view, nav, color)

    @JvmStatic
    fun applyButtonTheme(key: String?, view: View?, nav: JsonNode?) = applyTheme(key, view, nav, ContrastModeColor.Primary)

    /** Tints the progress bar themed by [key] with its "font_color". */
    @JvmStatic
    fun themeProgressBar(key: String?, view: ProgressBar?, nav: JsonNode?) {
        val tint = contrastColor(ContrastModeColor.Primary) ?: themeColor(themeNode(key, nav), "font_color") ?: return
        view?.indeterminateTintList = ColorStateList.valueOf(tint)
        view?.progressTintList = ColorStateList.valueOf(tint)
    }

    /** Colours a HorizontalProgressView's fill as [themeProgressBar] tints a ProgressBar. */
    @JvmStatic
    fun themeProgress(key: String?, view: HorizontalProgressView?, nav: JsonNode?) {
        val color = contrastColor(ContrastModeColor.Primary) ?: themeColor(themeNode(key, nav), "font_color") ?: return
        view?.setProgressColor(color)
    }

    /** Places the view themed by [key] at its "margin_top" percent of [height]. */
    @JvmStatic
    fun positionView(key: String?, view: View?, nav: JsonNode?, height: Int) {
        val percent = themeNode(key, nav)?.path("margin_top")?.asDouble(-1.0) ?: -1.0
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (percent < 0) return
        params.topMargin = (height * percent / 100).toInt()
        view.layoutParams = params
    }

    /** Outside the Default appearance, the toolbar's title and icons take the contrast colours. */
    @JvmStatic
    fun themeToolbar(toolbar: Toolbar?) {
        val background = contrastColor(ContrastModeColor.Background3) ?: return
        toolbar?.setBackgroundColor(background)
        toolbar?.setTitleTextColor(contrastMode.getColor(ContrastModeColor.Foreground1))
        toolbar?.navigationIcon?.setTint(contrastMode.getColor(ContrastModeColor.Foreground1))
    }

    @JvmStatic
    fun themeMenuItem(item: MenuItem?, color: ContrastModeColor) {
        contrastColor(color)?.let { item?.icon?.setTint(it) }
    }

    @JvmStatic
    fun tintMenuItem(item: MenuItem?, color: ContrastModeColor) = themeMenuItem(item, color)

    @JvmStatic
    fun themeMenu(menu: Menu?, color: ContrastModeColor) {
        for (i in 0 until (menu?.size() ?: 0)) themeMenuItem(menu!!.getItem(i), color)
    }

    /** The app's primary colour: the contrast primary, else the theme's navigation bar colour. */
    @JvmStatic
    fun getPrimaryColor(): Int = contrastColor(ContrastModeColor.Primary)
        ?: optionalColor("navigation_bar", ThemeHelper.instance.getTheme().getDefault()) ?: DEFAULT_PRIMARY

    @JvmStatic
    fun getColorPrimary(): Int = getPrimaryColor()

    @JvmStatic
    fun getAccentColor(): Int = getPrimaryColor()

    @JvmStatic
    fun getThemeColor(): Int = getPrimaryColor()

    @JvmStatic
    fun getTopBarColor(): Int = getPrimaryColor()

    @JvmStatic
    fun themeColor(): Int = getPrimaryColor()

    /** Sub-sections of a style that hold a variant of it (the secondary datetime, ...). */
    enum class SpecificThemeSelector(@JvmField val key: String) { Secondary("_secondary") }

    @JvmStatic
    fun read(key: String?, nav: JsonNode?, color: ContrastModeColor?): Int = resolveColor(key, nav, color)

    @JvmStatic
    fun read(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    @JvmStatic
    fun applyText(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    @JvmStatic
    fun applyTextStyle(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    @JvmStatic
    fun applyTextTheme(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor?) = themeText(key, view, nav, color)

    @JvmStatic
    @JvmOverloads
    fun themeLabel(key: String?, view: TextView?, nav: JsonNode?, color: ContrastModeColor? = null) = themeText(key, view, nav, color)

    @JvmStatic
    @JvmOverloads
    fun applyStyle(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor? = null) = applyTheme(key, view, nav, color)

    /** Themes the view of [key] and, with the style's "aspect_ratio" (width / height), sizes it to [width]. */
    @JvmStatic
    fun applyStyle(key: String?, view: View?, nav: JsonNode?, width: Int) {
        applyTheme(key, view, nav)
        val ratio = themeNode(key, nav)?.path("aspect_ratio")?.asDouble(0.0) ?: 0.0
        if (view != null && ratio > 0) view.layoutParams?.let { it.height = (width / ratio).toInt(); view.layoutParams = it }
    }

    @JvmStatic
    fun applyBackgroundTheme(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(key, view, nav, color)

    @JvmStatic
    fun applyAdapter(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(key, view, nav, color)

    @JvmStatic
    fun applyColor(view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(null, view, nav, color)

    @JvmStatic
    fun applyBlockStyle(view: View?, nav: JsonNode?, color: ContrastModeColor?) = themeView(null, view, nav, color)

    @JvmStatic
    fun applyImage(key: String?, view: View?, nav: JsonNode?) = themeView(key, view, nav)

    @JvmStatic
    fun applyImageTheme(key: String?, view: View?, nav: JsonNode?) = themeView(key, view, nav)

    @JvmStatic
    fun applyRowImage(key: String?, view: View?, nav: JsonNode?) = themeView(key, view, nav)

    @JvmStatic
    fun applyIndicatorStyle(key: String?, view: View?, nav: JsonNode?) = themeView(key, view, nav)

    @JvmStatic
    fun applyPageIndicatorStyle(key: String?, view: View?, nav: JsonNode?) = themeView(key, view, nav)

    /** A divider takes the "font_color" of [key] (the contrast colour of [color] outside Default). */
    @JvmStatic
    fun applyDivider(key: String?, view: View?, nav: JsonNode?, color: ContrastModeColor?) {
        val style = themeNode(key, nav)
        (contrastColor(color) ?: themeColor(style, "font_color"))?.let { view?.setBackgroundColor(it) }
    }

    @JvmStatic
    fun applySeparatorTheme(view: View?, nav: JsonNode?) = applyDivider("separator", view, nav, null)

    @JvmStatic
    fun applyCheckmarkTheme(view: View?, nav: JsonNode?) = themeIcon(view, nav.let { themeNode("checkmark", it) })

    /** Tints an image view with the "font_color" of [nav]. */
    @JvmStatic
    fun themeIcon(view: View?, nav: JsonNode?) {
        val tint = contrastColor(ContrastModeColor.Primary) ?: themeColor(nav, "font_color") ?: return
        (view as? android.widget.ImageView)?.setColorFilter(tint)
    }

    @JvmStatic
    fun themeSearchView(view: androidx.appcompat.widget.SearchView?, color: ContrastModeColor) {
        val tint = contrastColor(color) ?: return
        view?.findViewById<android.widget.ImageView>(androidx.appcompat.R.id.search_close_btn)?.setColorFilter(tint)
        view?.findViewById<android.widget.ImageView>(androidx.appcompat.R.id.search_button)?.setColorFilter(tint)
    }

    @JvmStatic
    fun sizeValue(): Int = getPrimaryColor()
}
