package o

/**
 * Returns the result of [WordSelectionAdjuster.read] for the given offset.
 */
object ScrollStateSaverRead : (WordSelectionAdjuster, Int) -> Any {
    /**
     * The override narrows the declared Any result to WordSelectionAdjuster, which an override may
     * do.
     */
    override fun invoke(adjuster: WordSelectionAdjuster, offset: Int): WordSelectionAdjuster
    {
        return adjuster.read(offset)
    }
}
