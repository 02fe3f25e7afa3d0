package o

/**
 * A digits input (a PIN or verification code field): the field that shows the digits, the text
 * listener that feeds it, and the listener told when the digits change or fill the field.
 */
interface DigitsInputContract {
    interface Input {
        fun setText(text: CharSequence)

        fun maxLength(): Int
    }

    interface Listener {
        fun onDigitsChange(text: CharSequence)

        fun onDigitsComplete(text: CharSequence)
    }

    interface TextListener {
        fun onTextChanged(text: CharSequence?)
    }
}
