package o

/**
 * The padding keeps the float bits of 16 in the low 32 bits, with bit 32 set.
 */
val overScrollInfo: OverScrollInfo = OverScrollInfo(
    snackbarStyle = SnackbarAction(
        // 16 packed with the unit type flag in the upper bits
        padding = PackedUnit(16.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
        tabRowItem = TabRowItem.create(),
        keyboardStyle = TabMeasure.text()
    )
)
