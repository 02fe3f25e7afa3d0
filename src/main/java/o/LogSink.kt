/*
 * Minimal logging contract: plain informational messages, and errors that carry their Throwable.
 */
package o

interface LogSink {

  fun info(msg: String)
  fun error(msg: String, throwable: Throwable)
}
