/*
 * Turns one BeyondBoundsContext into another, optionally using an ItemFoundInScroll.
 */
package o

interface BeyondBoundsWrapper {
    fun wrap(modifier: BeyondBoundsContext): BeyondBoundsContext

    fun wrapWith(modifier: BeyondBoundsContext, item: ItemFoundInScroll): BeyondBoundsContext
}
