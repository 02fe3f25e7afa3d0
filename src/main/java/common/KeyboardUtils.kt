package common

/** The keyboard helpers, which stand in {@link o.DeviceUtils}. */
typealias KeyboardUtils = o.DeviceUtils
