package app

import androidx.window.core.SpecificationComputer
import androidx.window.core.SpecificationComputer.VerificationMode

/**
 * [SpecificationComputer] that holds [value].
 *
 * When a condition passed to [require] does not hold for [value], a [FailedComputer]
 * is returned that reports through [getter].
 *
 * @param value Value returned by [compute].
 * @param tag Tag of this [SpecificationComputer].
 * @param getter Logger passed on to a failed computer.
 */
class DetachedComputer<T : Any>(
    private val value: T,
    private val tag: String,
    private val mode: VerificationMode,
    private val getter: ComputerLogger,
) : SpecificationComputer<T>() {

    override fun require(
        predicate: String,
        condition: (T) -> Boolean,
    ): SpecificationComputer<T> {
        // A passing condition returns this same computer, so [require] calls can be chained.
        if (condition(value)) {
            return this
        }

        // On the first failure, the failing [predicate] is passed on with [value], [tag] and
        // [mode].
        return FailedComputer(value, tag, predicate, getter, mode)
    }

    override fun compute(): T {
        return value
    }
}
