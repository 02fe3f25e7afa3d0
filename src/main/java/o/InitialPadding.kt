/*
 * Holds four padding integers with value semantics, so equal left, top, right and bottom values
 * give equal objects and equal hash codes.
 */
package o

class InitialPadding(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialPadding) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        return bottom == other.bottom
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31: for (1, 2, 3, 4) the result is 31810.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String = "InitialPadding(left=$left, top=$top, right=$right, bottom=$bottom)"
}
