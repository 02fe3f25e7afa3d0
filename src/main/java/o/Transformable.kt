package o

/**
 * Has no members; its companion only builds a local identity lambda.
 */
interface Transformable {
    companion object {
        init {
            // Identity mapping; not stored.
            val identity: (Transformable) -> Transformable = { it }
        }
    }
}
