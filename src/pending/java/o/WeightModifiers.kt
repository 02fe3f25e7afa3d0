package o

/**
 * Weight and alignment modifiers for the children of a layout. The inspector
 * info is only built when inspector support is enabled.
 */
public object WeightModifiers : LayoutChildScope {
    /** Appends a weight element; the element is created with the given fill. */
    override fun weight(modifier: ModifierChain, weight: Float, fill: Boolean): ModifierChain {
        // Zero, negative and NaN weights fail here with IllegalArgumentException, before anything
        // is appended to the chain.
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        return modifier.then(
            WeightModifierElement(
                weight,
                fill,
                if (InspectorSupport.isEnabled()) {
                    {
                        it.properties["weight"] = weight
                        // The reported fill matches the element, which receives the given fill.
                        it.properties["fill"] = fill
                    }
                } else {
                    // With inspector support off, no lambda capturing the weight is built.
                    InspectorSupport.noInspectorInfo()
                },
            ),
        )
    }

    /** Appends an alignment element. */
    override fun withNode(modifier: ModifierChain, alignment: ChildAlignment.CrossAxis): ModifierChain =
        modifier.then(
            AlignModifierElement(
                alignment,
                if (InspectorSupport.isEnabled()) {
                    { }
                } else {
                    InspectorSupport.noInspectorInfo()
                },
            ),
        )
}
