/*
 * Passes any throwable straight to ErrorReporter.report, with no filtering or rethrow.
 */
package o

internal suspend fun ErrorReportingLambda(e: Throwable) {
    ErrorReporter.report(e)
}
