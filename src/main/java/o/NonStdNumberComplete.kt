/*
 * Exposes one shared NumberCompleteImpl instance and adds no behavior of its own.
 */
package o

object NonStdNumberComplete: NumberCompleteImpl()
