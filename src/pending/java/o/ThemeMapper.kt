package o

/**
 * Maps a [Theme] for input type [T] to a [TitleEnd] of the same view type [V].
 */
interface ThemeMapper<T> {
    /**
     * V is chosen per call, so one mapper serves any view type.
     */
    fun <V : ViewType> map(theme: Theme<T, V>): TitleEnd<V>
}
