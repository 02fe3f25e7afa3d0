package utils

/** The dp-to-pixel helpers, which stand in {@link o.DeviceUtils}. */
typealias DimensionUtils = o.DeviceUtils
