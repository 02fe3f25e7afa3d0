package core

/** The value a ValueAdapter reads a T into and writes back from. */
interface AdaptedValue
