package o

/**
 * Returns the result of [WordSelectionAdjuster.nextLine] for the given offset.
 */
object ScrollStateSaverNextLine : (WordSelectionAdjuster, Int) -> WordSelectionAdjuster {
    override fun invoke(adjuster: WordSelectionAdjuster, offset: Int): WordSelectionAdjuster {
        // The offset is forwarded unchanged, with no bounds check here.
        return adjuster.nextLine(offset)
    }
}
