package o

/** A pair of values, under the name its callers use: androidx's Pair. */
typealias LineEndPair<F, S> = androidx.core.util.Pair<F, S>
