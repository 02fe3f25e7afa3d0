/*
 * Abstract layout item described by index, offset and size, printed by toString.
 */
package o

abstract class SnapperLayoutItemInfo {
    abstract val offset: Int
    abstract val size: Int
    abstract val index: Int

    override fun toString(): String =
        "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
