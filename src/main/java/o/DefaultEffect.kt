/*
 * A DiagnosticsEffect singleton with no state, so every use shares one instance.
 */
package o

object DefaultEffect : DiagnosticsEffect()
