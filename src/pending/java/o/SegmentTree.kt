/*
 * Precomputes a segment from input toward node through a Sizer: the final output, the span length
 * and the clamped node at the span end. Queries before the span are computed from root and
 * leftNode, while queries at or past it return those cached end results.
 */
package o

class SegmentTree<T, V : Node> private constructor(private val bounds: Sizer<V>, override val converter: Converter<T, V>, private val input: T, node: V) : Segment<T, V> {
    private var leaf = false

    private val root: V = converter.toNode()(input)

    private val leftNode: V = NodeFactory.createNode(node)
    override val output: T = converter.toValue()(bounds.finalNode(root, node))

    private val span: Long = bounds.spanOf(root, node)
    private val tree: V = NodeFactory.createNode(bounds.find(span, root, node))

    override val spanLimit: Long = span

    // Clamp every component of the node at the span end to [-limit, limit]
    init {
        for (i in 0 until tree.size) {
            tree[i] = tree[i].coerceIn(-bounds.limit(), bounds.limit())
        }
    }

    override val isLeaf: Boolean
        get() = leaf

    constructor(sizers: SizerFactory<T>, converter: Converter<T, V>, input: T, node: V) : this(sizers.sizerFor(converter), converter, input, node)

    /**
     * Example: with spanLimit 100, valueAt(99) is computed while valueAt(100) returns output.
     */
    override fun isAtOrBeyondSpan(l: Long): Boolean = l >= spanLimit

    override fun valueAt(l: Long): T = if (!isAtOrBeyondSpan(l)) converter.toValue()(bounds.locate(l, root, leftNode)) else output
    override fun nodeAt(l: Long): V = if (!isAtOrBeyondSpan(l)) bounds.find(l, root, leftNode) else tree
}
