package o

/**
 * A registry of [TypographyItem]s.
 */
interface ItemRegistry {

    /**
     * Looks up a [TypographyItem] by the given [variationSettings].
     */
    fun lookup(variationSettings: String): TypographyItem?

    /**
     * Returns the items of the registry.
     */
    fun items(): List<TypographyItem>
}
