package o

/** Adds up the offsets of all entries, then combines the total with minus 64 dp in pixels. */
public object DensityOffset : OffsetProvider {
    override fun layoutOffset(point: TabCompositionLocal, parcelizer: ElevationScope.Stack): Long {
        // Starting from zero means an empty entry list leaves only the minus 64 dp part in the
        // result.
        var total = OffsetAccumulator.box(OffsetAccumulator.zero())
        for (entry in parcelizer.entries) {
            total = OffsetAccumulator.box(OffsetAccumulator.plus(total.packedValue, entry.offset))
        }
        return OffsetAccumulator.withY(total.packedValue, -point.toPx(DpFactory.dp(64.0f)))
    }
}
