package o

/** Reads a step count; the count or the error comes back to a [Callback]. */
interface StepReader {
    interface Callback : ValueInput.ResultCallback
}
