package app

/**
 * Tests items and gives a text for them.
 */
interface Filter<T> {
    /**
     * Whether [item] is accepted.
     */
    fun accept(item: T): Boolean

    /**
     * Returns a text for [item]; it can be called apart from [accept].
     */
    fun describe(item: T): String
}
