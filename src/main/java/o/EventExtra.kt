package o

/** An extra attached to a named event when it is built: how long the measured use lasted, in seconds. */
class EventExtra {
    var duration: Long = 0
}
