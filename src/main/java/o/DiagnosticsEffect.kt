package o

/**
 * A one-off effect of the diagnostics screen.
 */
abstract class DiagnosticsEffect
