/*
 * A context element that also consumes a local parent and stores a completion token. fold,
 * foldRight and hasElement treat it as a one-element context, applying the operation or predicate
 * once to itself. localParent stays null until apply reads it, and completionToken stays null
 * until set is called.
 */
package o

public abstract class AbstractContextElement(
    @JvmField public val eof: ParentHandler
) : LocalConsumer, PlacementObserver {
    @JvmField
    public var completionToken: CompletionToken? = null
    @JvmField
    public var localParent: ParentHandler? = null

    public override fun <R> fold(
        initial: R,
        operation: (R, BeyondBoundsContext.Element) -> R
    ): R = operation(initial, this as BeyondBoundsContext.Element)
    public override fun hasElement(predicate: (BeyondBoundsContext.Element) -> Boolean): Boolean = predicate(this as BeyondBoundsContext.Element)
    public override fun <R> foldRight(
        initial: R,
        operation: (BeyondBoundsContext.Element, R) -> R
    ): R = operation(this as BeyondBoundsContext.Element, initial)
    override fun apply(block: LocalReadScope) {
        localParent = block.read(LocalKeys.parentKey()) as ParentHandler?
    }

    override fun set(value: CompletionToken) {
        completionToken = value
    }

    /**
     * An empty context on the right returns this; any other context is wrapped together with it,
     * this first.
     */
    public override fun plus(context: BeyondBoundsContext): BeyondBoundsContext =
        if (context === BeyondBoundsContext.Empty) {
            this as BeyondBoundsContext
        } else {
            BeyondBoundsContextInlined(this as BeyondBoundsContext, context)
        }
}
