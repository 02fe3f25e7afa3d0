package o

/**
 * Converts one Element into another Element.
 */
interface ElementMapper {
    fun map(element: Element): Element
}
