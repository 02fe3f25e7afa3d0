package util

import o.DimensionUtils

/** A length in dp as pixels of the screen the app runs on, as rows size their chips and images. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(toFloat()).toInt()
