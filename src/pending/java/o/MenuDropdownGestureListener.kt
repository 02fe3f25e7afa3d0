/*
 * Implements ToggleableGestures with no state of its own, so instances are interchangeable and
 * calls need no order. drawPinnable unpacks a pinnable's edges into drawBounds, and
 * drawPinnableWithScope defers to the interface's default.
 */
package o

// Only the pinnable draw calls are forwarded; every other operation is unsupported.
class MenuDropdownGestureListener : ToggleableGestures {

    /**
     * Returning Nothing lets the compiler treat code after a call through this type as
     * unreachable.
     */
    override fun drawContent(content: DrawParams, index: Int): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * drawPinnable routes into this method with the pinnable's edges.
     */
    override fun drawBounds(left: Float, top: Float, right: Float, bottom: Float, index: Int): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Keeps the caller's index unchanged and passes left, top, right, bottom in that order.
     */
    override fun drawPinnable(pinnable: PinnableParent, index: Int) {
        drawBounds(pinnable.left, pinnable.top, pinnable.right, pinnable.bottom, index)
    }

    override fun setValues(values: FloatArray): Nothing {
        throw UnsupportedOperationException()
    }

    override fun reset(): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * All eight arguments, flag and scope included, are ignored before the throw.
     */
    override fun layoutText(
        a: Float, b: Float, c: Float, d: Float, e: Float, f: Float,
        flag: Boolean, scope: BasicTextScope,
    ): Nothing {
        throw UnsupportedOperationException()
    }

    override fun measureText(offset: Long, width: Float, scope: BasicTextScope): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * The handle, offset and scope are never read.
     */
    override fun drawCursorHandle(handle: CursorHandleScope, offset: Long, scope: BasicTextScope): Nothing {
        throw UnsupportedOperationException()
    }

    override fun drawCursorHandleAt(
        handle: CursorHandleScope, l1: Long, l2: Long, l3: Long, l4: Long, scope: BasicTextScope,
    ): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * No check is made on start and end; any pair throws.
     */
    override fun selectRange(start: Long, end: Long, scope: BasicTextScope): Nothing {
        throw UnsupportedOperationException()
    }

    override fun drawContentWithScope(content: DrawParams, scope: BasicTextScope): Nothing {
        throw UnsupportedOperationException()
    }

    override fun drawBoundsWithScope(
        left: Float, top: Float, right: Float, bottom: Float, scope: BasicTextScope,
    ): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Defers to the ToggleableGestures default instead of a local override.
     */
    override fun drawPinnableWithScope(pinnable: PinnableParent, scope: BasicTextScope) {
        super.drawPinnableWithScope(pinnable, scope)
    }

    override fun drawRectScope(
        a: Float, b: Float, c: Float, d: Float, e: Float, f: Float, scope: BasicTextScope,
    ): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * clear and clearAll both throw, so neither resets anything.
     */
    override fun clear(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun clearAll(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun setScale(scale: Float): Nothing {
        throw UnsupportedOperationException()
    }

    override fun flush(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun attachPinnable(pinnable: PinnableParent, scope: BasicTextScope): Nothing {
        throw UnsupportedOperationException()
    }

    override fun moveTo(x: Float, y: Float): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * With moveTo and lineTo unsupported, no path can be built.
     */
    override fun lineTo(x: Float, y: Float): Nothing {
        throw UnsupportedOperationException()
    }
}
