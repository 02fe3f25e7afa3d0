package shared

/** The composition locals the side menu provides to its rows. */
object MenuLocals {
    /** The colour and style provider that the menu's rows read. */
    fun style(): ScrollSession<ColorProvider> = ThemeLocals.rawSegmentSession
}
