package o

// Links the item's first pair of anchors to the parent and to [bounds], and its second pair to the parent.
class BoundsLayoutUpdater internal constructor(
    private val bounds: LayoutAnchorRef,
) : (ComposerUpdateValueState) -> Unit {
    override fun invoke(value: ComposerUpdateValueState) {
        ComposerUpdateValueState.SideLinks.link(value.leading, value.parent.leadingAnchor)
        // The trailing side stops at the leading anchor of [bounds], so the item ends where that
        // reference begins.
        ComposerUpdateValueState.SideLinks.link(value.trailing, bounds.leadingAnchor)
        ComposerUpdateValueState.EdgeLinks.link(value.upper, value.parent.upperAnchor)
        ComposerUpdateValueState.EdgeLinks.link(value.lower, value.parent.lowerAnchor)
    }
}
