package o

import java.text.DecimalFormatSymbols

/**
 * Shows a number written with ASCII digits and a '.' decimal point in the digits and decimal
 * separator of the current locale.
 */
object NumberFormatting {
    @JvmStatic
    fun localize(number: String): String {
        val symbols = DecimalFormatSymbols.getInstance()
        return number.map {
            when (it) {
                in '0'..'9' -> symbols.zeroDigit + (it - '0')
                '.' -> symbols.decimalSeparator
                else -> it
            }
        }.joinToString("")
    }
}
