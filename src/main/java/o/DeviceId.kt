package o

/** Another name of the device's id, {@link common.DeviceIdentity}. */
object DeviceId {
    @JvmStatic
    fun get(): String = common.DeviceIdentity.id()
}
