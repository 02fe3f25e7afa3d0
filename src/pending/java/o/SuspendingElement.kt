/*
 * Lets coroutines suspend until a one-time release, and also acts as a single link in a combinable
 * chain. awaitRelease keeps only the newest waiter in continuation, and each waiter holds the one
 * before it. The release override resumes the newest waiter, and the wake-up then passes back down
 * the line. The remaining overrides treat this object as a chain of exactly one element.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendingElement : `TextFieldSelectionManagerKt$TextFieldSelectionHandle$2` {

    private var released = false
    private var continuation: Continuation<Unit>? = null

    // Suspends until released; a caller that was already waiting is resumed after this one.
    suspend fun awaitRelease() {
        if (released) return
        val previous = continuation
        // With callers A then B waiting, continuation holds B and B's previous is A; release
        // resumes B, which then resumes A.
        suspendCoroutine { c ->
            continuation = c
        }
        previous?.resume(Unit)
    }

    override fun <R> AudioAttributesCompatParcelizer(
        initial: R,
        operation: (R, `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read) -> R
    ): R {
        return operation(initial, this)
    }

    override fun <R> RemoteActionCompatParcelizer(
        initial: R,
        operation: (`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read, R) -> R
    ): R {
        return operation(this, initial)
    }

    override fun write(other: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`): `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` {
        // Combining with that sentinel returns this unchanged; any other value is paired with
        // this.
        return if (other === `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer_2) this
        else `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$$inlined$debugInspectorInfo$1`(this, other)
    }

    override fun IconCompatParcelizer(predicate: (`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read) -> Boolean): Boolean {
        return predicate(this)
    }

    // Marks this element as released and wakes the waiting caller, if any.
    override fun IconCompatParcelizer(token: `SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$1`) {
        if (released) return
        released = true
        continuation?.resume(Unit)
        continuation = null
    }
}
