package o

/** An extra attached to a named event when it is built. */
class EventExtra
