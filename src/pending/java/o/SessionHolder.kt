/*
 * A top-level session built from a DoubleTapDetector given NullProvider, with an unchecked cast.
 */
package o

val session: ScrollSession<NextTransition> = DoubleTapDetector(NullProvider) as ScrollSession<NextTransition>
