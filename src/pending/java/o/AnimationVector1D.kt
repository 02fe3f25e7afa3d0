/*
 * A one-component animation vector holding a single Float: index 0 reads and writes value, while
 * other indices read as 0 and ignore writes.
 */
package o

class AnimationVector1D(initVal: Float) : AnimationVector() {
    override fun newVector(): AnimationVector1D = AnimationVector1D(0f)

    var value: Float = initVal

    override fun reset() {
        value = 0f
    }

    override fun get(index: Int): Float = if (index == 0) value else 0f

    override fun set(index: Int, value: Float) = when (index) {
        0 -> {
            this.value = value
        }
        else -> {

        }
    }

    override val size: Int get() = 1

    override fun toString(): String = "AnimationVector1D: value = $value"

    /**
     * Equality and hash use only value, so two vectors holding the same float compare equal.
     */
    override fun equals(other: Any?): Boolean = other is AnimationVector1D && other.value == this.value

    override fun hashCode(): Int = value.hashCode()
}
