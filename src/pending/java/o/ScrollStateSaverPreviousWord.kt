package o

/**
 * Returns the result of [WordSelectionAdjuster.previousWord] for the given offset.
 */
object ScrollStateSaverPreviousWord : (WordSelectionAdjuster, Int) -> WordSelectionAdjuster {
    override fun invoke(adjuster: WordSelectionAdjuster, offset: Int): WordSelectionAdjuster
    {
        // The offset is forwarded unchanged, with no bounds check here.
        return adjuster.previousWord(offset)
    }

}
