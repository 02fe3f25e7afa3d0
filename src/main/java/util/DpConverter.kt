package util

import o.DeviceUtils

/** Density-independent pixels to pixels (the card elements' margins), on the app's `DeviceUtils`. */
object DpConverter {
    @JvmStatic
    fun toPx(dp: Int?): Int = DeviceUtils.dpToPx((dp ?: 0).toFloat()).toInt()
}
