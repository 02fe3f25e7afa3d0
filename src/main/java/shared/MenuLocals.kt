package shared

import com.fasterxml.jackson.databind.JsonNode

/** The composition locals the side menu provides to its rows. */
object MenuLocals {
    /** The colour and style provider that the menu's rows read. */
    fun style(): ScrollSession<ColorProvider> = ThemeLocals.rawSegmentSession
}

/** The menu's nav section of the theme, which its rows' directives are read against. */
val LocalNavConfig: ScrollSession<JsonNode> get() = ThemeLocals.theme()

/** The styler of the menu's rows. */
val LocalRowStyler: ScrollSession<ColorProvider> get() = MenuLocals.style()
