package o

/**
 * What the user did on a diagnostics row.
 */
sealed class DiagnosticsIntent
