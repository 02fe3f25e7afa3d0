package app

import okio.ByteString

object ByteStringUtils {

    private const val MAX_CODE_POINTS = 64

    private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // Writing starts at the given index.
    @JvmStatic
    fun writeBytes(byteString: ByteString, sink: ByteSink, index: Int, byteCount: Int) {
        sink.write(byteString.data, index, byteCount)
    }

    /**
     * Returns the number of UTF-16 chars taken by the first 64 code points of [bytes]
     * (or by all of them if there are fewer), or -1 if a control character other than
     * CR and LF, a replacement character or a malformed sequence comes first.
     */
    @JvmStatic
    fun utf8Size(bytes: ByteArray): Int {
        var index = 0
        var codePointCount = 0
        var charCount = 0
        while (index < bytes.size) {
            val b0 = bytes[index].toInt()
            // Stays -1 when the sequence at index is malformed.
            var codePoint = -1
            var byteCount = 1
            when {
                b0 >= 0 -> codePoint = b0
                // A signed lead byte 110xxxxx shifted right by 5 gives -2. The checks at 130 and
                // 141 match 1110xxxx and 11110xxx the same way.
                b0 shr 5 == -2 -> {
                    byteCount = 2
                    if (index + 1 < bytes.size && isContinuation(bytes[index + 1])) {
                        // The constant cancels the sign extension and the marker bits. For
                        // example, C3 A9: -87 xor 0xf80 xor (-61 shl 6) = 0xE9, which is U+00E9.
                        val value = bytes[index + 1].toInt() xor 0xf80 xor (b0 shl 6)
                        // Not encoded in minimal bits.
                        if (value >= 0x80) codePoint = value
                    }
                }
                b0 shr 4 == -2 -> {
                    byteCount = 3
                    if (index + 2 < bytes.size && isContinuation(bytes[index + 1]) &&
                        isContinuation(bytes[index + 2])
                    ) {
                        val value = bytes[index + 2].toInt() xor 0xfffe1f80.toInt() xor
                                (bytes[index + 1].toInt() shl 6) xor (b0 shl 12)
                        // Rejects overlong forms and UTF-16 surrogates.
                        if (value >= 0x800 && value !in 0xd800..0xdfff) codePoint = value
                    }
                }
                b0 shr 3 == -2 -> {
                    byteCount = 4
                    if (index + 3 < bytes.size && isContinuation(bytes[index + 1]) &&
                        isContinuation(bytes[index + 2]) && isContinuation(bytes[index + 3])
                    ) {
                        val value = bytes[index + 3].toInt() xor 0x381f80 xor
                                (bytes[index + 2].toInt() shl 6) xor (bytes[index + 1].toInt() shl 12) xor
                                (b0 shl 18)
                        // Rejects values beyond U+10FFFF, UTF-16 surrogates and overlong forms.
                        if (value <= 0x10ffff && value !in 0xd800..0xdfff && value >= 0x10000) codePoint = value
                    }
                }
            }

            // The limit is checked before validity, so whatever follows the 64th code point is
            // never examined and cannot cause -1.
            if (codePointCount++ == MAX_CODE_POINTS) return charCount
            if (codePoint == -1) return -1
            if (codePoint != '\n'.code && codePoint != '\r'.code && isIsoControl(codePoint) ||
                codePoint == 0xfffd
            ) return -1

            // Code points above U+FFFF take a surrogate pair, so they count as two chars.
            charCount += if (codePoint < 0x10000) 1 else 2
            index += byteCount
        }
        return charCount
    }

    private fun isContinuation(b: Byte): Boolean = (b.toInt() and 0xc0) == 0x80

    /**
     * Covers the C0 controls, DEL and the C1 controls.
     */
    private fun isIsoControl(codePoint: Int): Boolean = codePoint in 0..31 || codePoint in 127..159

    /**
     * This returns the shared array itself, so writing to it changes it for every caller.
     */
    @JvmStatic
    fun getHexDigits() = HEX_DIGITS

    /**
     * Both letter cases are accepted. Any other char throws IllegalArgumentException.
     */
    @JvmStatic
    fun hexDigitToInt(c: Char): Int =
        when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
}
