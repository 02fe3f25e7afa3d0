/*
 * A page of item slots plus a separately set count; items() returns the same list object as
 * entries, so changes to entries show there too.
 */
package o

public class ItemPage<T> : ItemSource<T> {
    @JvmField
    public var count: Int = 0
    @JvmField
    public val entries: MutableList<ItemSlot<T>> =
        arrayListOf()
    private val itemList: List<ItemSlot<T>> = entries

    override fun items(): List<ItemSlot<T>> = itemList

    override fun total(): Int = count
}
