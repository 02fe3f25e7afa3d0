package app

/** RxJava's consumer of a value, under the name CameraSetupConsumer implements. */
interface ValueConsumer : io.reactivex.functions.Consumer<Any?>

/** Who is told of a camera setup's result (CameraSetupConsumer hands it on). */
object SetupCallbacks {
    fun interface Listener {
        fun onResult(result: SetupEvents.Result)
    }
}

/** A camera setup's events: its result, as CameraSetupConsumer receives it. */
object SetupEvents {
    class Result
}
