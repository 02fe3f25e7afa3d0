/*
 * Groups diagnostics rows under one header string, keeping list order.
 */
package app

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>) {}
