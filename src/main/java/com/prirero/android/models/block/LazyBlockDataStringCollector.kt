/*
 * Unwraps cached responses into their JSON strings and runs a count check before each value. The
 * check uses a two-slot state array, with the actual count in slot 0 and the expected counter in
 * slot 1. The array is kept in static fields of a class looked up reflectively. It is rebuilt by
 * createState when none is stored or the stored timestamp is stale. When the two counts differ,
 * emit constructs an IntegrityViolation and then throws.
 */
package com.prirero.android.models.block

import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import common.ClassTable
import common.IntegrityState
import common.IntegrityViolation
import o.DBCachedResponse

class LazyBlockDataStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    /**
     * The check runs before the null test. A null value, or a response without responseJson, emits
     * nothing but still goes through the check.
     */
    override suspend fun emit(value: Any?) {
        (readState() ?: createState()).let { state ->
            (state[1] as IntArray)[0].let { expected ->
                (state[0] as IntArray)[0].let { actual ->
                    if (actual != expected) {
                        IntegrityViolation(actual, expected, IntegrityState.current)
                        // The divisor is always 0, because (actual - 1) * actual is a product of
                        // consecutive integers and so is even. For example, actual 3 gives 2 * 3 %
                        // 2 = 0. The division therefore throws ArithmeticException before makeText
                        // runs.
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        (value as DBCachedResponse?)?.responseJson?.let { json ->
            collector.emit(json)
        }
    }

    // The stored state is reused only while its timestamp is less than 1985 ms old.
    private fun readState(): Array<Any?>? {
        // The timestamp comes from a static long field. Any reflection failure is rethrown as a
        // RuntimeException without its cause.
        val lastCheckTime = try {
            40395.toChar().let { c ->
                (ClassTable.lookup(3, c, 99) as Class<*>).let { buggerClass ->
                    buggerClass.getField("RemoteActionCompatParcelizer").getLong(null)
                }
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // A stored value of -1 means no state yet. Returning null here makes emit build fresh
        // state.
        if (lastCheckTime == -1L) {
            return null
        } else {
            if (lastCheckTime + 1985 < try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }) {
                return null
            }
        }
        // This is the same array that createState stores, so slot 0 holds the actual count and
        // slot 1 the expected count.
        val storedState = (40395.toChar().let { c ->
            (ClassTable.lookup(3, c, 99) as Class<*>).let { buggerClass ->
                buggerClass.getField("IconCompatParcelizer").get(null)
            }
        } as Array<Any?>)
        return storedState
    }

    /**
     * Builds state with actual set to 0 and expected set to the int returned by a reflective
     * static call on a new instance. It then publishes the array and the current timestamp so that
     * readState can reuse them.
     */
    private fun createState(): Array<Any?> {
        val counterSource = try {
            (ClassTable.lookup(12, 6040.toChar(), 170) as Class<*>).getDeclaredConstructor().newInstance()
        } catch (e: Throwable) {
            // Reflective calls wrap thrown errors, so the underlying cause is rethrown when one
            // exists.
            throw e.cause ?: e
        }
        val counter = try {
            arrayOf(counterSource).let { args ->
                (ClassTable.lookup(3, 40395.toChar(), 99) as Class<*>).getMethod("AudioAttributesCompatParcelizer", ClassTable.lookup(9, 17796.toChar(), 102) as Class<*>).invoke(null, *args)
            } as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val state = arrayOf<Any?>(IntArray(1), IntArray(1)).apply {
            (this[0] as IntArray)[0] = 0
            (this[1] as IntArray)[0] = counter
        }
        40395.toChar().let { c ->
            (ClassTable.lookup(3, c, 99) as Class<*>).let { buggerClass ->
                buggerClass.getField("IconCompatParcelizer").set(null, state)
            }
        }
        // The timestamp is stored only after the array field has been set.
        try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }.let { value ->
            40395.toChar().let { c ->
                (ClassTable.lookup(3, c, 99) as Class<*>).let { buggerClass ->
                    buggerClass.getField("RemoteActionCompatParcelizer").set(null, value)
                }
            }
        }
        return state
    }
}
