package app

/** Another name of the device facts, {@link common.DeviceInfo}. */
typealias DeviceInfo = o.DeviceInfo
