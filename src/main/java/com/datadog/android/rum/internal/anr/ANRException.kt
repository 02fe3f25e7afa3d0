/*
 * Builds an exception whose stack trace is taken from another thread rather than from where the
 * exception was created. The init block resolves a class and a no-argument method by names that
 * decode rebuilds from the companion's byte table. It invokes that method on the given thread and
 * installs the returned array as this exception's stack trace. Any reflective failure is rethrown
 * as its cause when one exists.
 */
package com.datadog.android.rum.internal.anr

class ANRException(thread: Thread) : Exception() {
    init {
        val elements: Array<StackTraceElement>
        try {
            val classOffset = encodedBytes!![2]
            val classLength = encodedBytes!![9]
            val threadClass = Class.forName(decode(classOffset.toShort(), classLength.toShort(), classLength.toInt()))
            val methodOffset = encodedBytes!![30]
            val methodLength = (-methodOffset).toByte()
            elements = threadClass.getMethod(decode(methodOffset.toShort(), methodLength.toShort(), methodLength.toInt()))
                .invoke(thread) as Array<StackTraceElement>
        } catch (e: Throwable) {
            // Reflective invoke wraps errors from the called method in an exception whose cause is
            // the real error, so that cause is rethrown; a throwable with no cause is rethrown as
            // is.
            throw e.cause ?: e
        }
        stackTrace = elements
    }

    companion object {
        private var encodedBytes: ByteArray? = byteArrayOf()

        const val DECODE_KEY: Int = 166

        // Rebuilds a string from the encoded byte table, one byte per character.
        private fun decode(offsetSeed: Short, lengthSeed: Short, valueSeed: Int): String {
            // Each output character after the first is the previous value minus the next table
            // byte plus 2, and the output holds 16 - 3 * lengthSeed characters, so a lengthSeed of
            // 2 gives 10 characters.
            var value = 106 - valueSeed * 3
            var position = offsetSeed + 4
            val length = 16 - lengthSeed * 3
            val source = encodedBytes
            val output = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = last - position + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                output[index] = value.toByte()
                position++
                if (index == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                index++
                value = value - source!![position] + 2
            }
        }
    }
}
