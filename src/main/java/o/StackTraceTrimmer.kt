package o

import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy

/** Cuts a stack trace down (`RowSource.FallbackStackTraceTrimmer` and the trimmers it tries). */
interface StackTraceTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

/** Keeps at most [maxSize] frames, the top and the bottom of the trace (Crashlytics' middle-out strategy). */
class MaxSizeTrimmer(maxSize: Int) : StackTraceTrimmer {
    private val strategy = MiddleOutStrategy(maxSize)

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> = strategy.getTrimmedStackTrace(elements)
}
