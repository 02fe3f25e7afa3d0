/*
 * Declares a reading contract (position, clear, read, flush) plus nested writer, reader and
 * digits-listener callbacks; no implementation is given here.
 */
package o

interface StreamReadCapability {
    interface Writer {
        fun write(text: CharSequence)
    }

    interface Reader {
        fun onText(text: CharSequence)
        fun count(): Int
    }

    interface DigitsListener {
        fun onDigitsChange(digits: CharSequence)
        fun onDigitsComplete(digits: CharSequence)
    }
    fun position(): Long
    fun clear()
    fun read(offset: Long, length: Long, ratio: Float)
    fun flush()
}
