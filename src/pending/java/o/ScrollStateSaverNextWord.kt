package o

/**
 * Returns the result of [WordSelectionAdjuster.nextWord] for the given offset.
 */
object ScrollStateSaverNextWord : (WordSelectionAdjuster, Int) -> WordSelectionAdjuster {
    override fun invoke(adjuster: WordSelectionAdjuster, offset: Int): WordSelectionAdjuster
    {
        // The offset is forwarded unchanged, with no bounds check here.
        return adjuster.nextWord(offset)
    }
}
