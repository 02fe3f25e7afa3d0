/*
 * Defines a generic test-and-convert contract and, nested in it, a character encoder that writes
 * codewords into a shared encoding state. Each process call reads the state's message at its
 * position, appends to its output, and then either advances the position or changes the mode.
 */
package app

import android.content.pm.PackageManager

import java.util.UUID

/**
 * Tests and converts values of type `T` to `V`.
 */
interface Converter<T, V> {
    /**
     * Tests the input.
     *
     * @param converter The input to be tested.
     */
    fun matches(converter: T): Boolean

    /**
     * Converts the input to a `V`.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun convert(converter: T): V

    /**
     * Appends the codewords for the text at the current position: a pair of digits,
     * a mode switch, or a single character.
     */
    open class CharEncoder() : Encoder, StateCallback {

        constructor(uuid: UUID, state: StateHolder<*>) : this()

        /**
         * Counts the run of ASCII digits that starts at the current position. Only the local copy
         * of pos moves here, so the count decides between the pair path and the single-character
         * path without consuming input.
         */
        override fun process(encoder: TextEncoding.State) {
            val input: CharSequence = encoder.message
            var pos: Int = encoder.pos
            val len: Int = input.length
            var digitCount = 0

            while (pos < len) {
                val c: Char = input.get(pos)
                if ((c < '0' || c > '9')) {
                    break
                }
                digitCount++
                pos++
            }
            // Two digits pack into one codeword as their value plus 130, so "47" gives 177 and the
            // position moves by two.
            if (digitCount >= 2) {
                val c1: Char = encoder.message.get(encoder.pos)
                val c2: Char = encoder.message.get(encoder.pos + 1)
                require(! ( (c1 < '0' || c1 > '9') || (c2 < '0' || c2 > '9') )) { "not digits: $c1$c2" }
                val num: Int = (c1.code - '0'.code) * 10 + (c2.code - '0'.code)
                encoder.output.append((num + 130).toChar())
                encoder.pos += 2
            } else {
                val c: Char = encoder.message.get(encoder.pos)
                // A result of 0 keeps the current mode. Any other result writes a switch codeword
                // and sets the mode without advancing the position.
                val newMode: Int = ModeSelector.nextMode(encoder.message, encoder.pos, 0)
                if (newMode == 0) {
                    // Codes 128 to 255 take two codewords, 235 and then the code minus 127, so
                    // code 200 gives 235, 73. Other codes give the code plus 1, so 'A' (65) gives
                    // 66.
                    if (c.code in 128..255) {
                        encoder.output.append(235.toChar())
                        encoder.output.append((c.code - 128 + 1).toChar())
                        encoder.pos++
                    } else {
                        encoder.output.append((c.code + 1).toChar())
                        encoder.pos++
                    }
                } else {
                    // Results outside 1 to 5 throw IllegalStateException.
                    when (newMode) {
                        1 -> {
                            encoder.output.append('\u00e6')
                            encoder.mode = 1
                        }

                        2 -> {
                            encoder.output.append('\u00ef')
                            encoder.mode = 2
                        }

                        3 -> {
                            encoder.output.append('\u00ee')
                            encoder.mode = 3
                        }

                        4 -> {
                            encoder.output.append('\u00f0')
                            encoder.mode = 4
                        }

                        5 -> {
                            encoder.output.append('\u00e7')
                            encoder.mode = 5
                        }

                        else -> throw IllegalStateException("Illegal mode: $newMode")
                    }
                }
            }
        }
    }
}
