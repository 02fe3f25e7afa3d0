package o

/**
 * The PIN entry (PinDigitsView) on the digits input's contract: its view is the input that shows
 * the typed digits, its presenter the digits' text listener (DigitsTextWatcher, PinEntryPresenter).
 */
interface PinEntryContract {
    interface PinView : DigitsInputContract.Input {
        /** How many digits the PIN has: one box each. */
        val itemCount: Int

        fun showPin(pin: CharSequence)

        override fun setText(text: CharSequence) = showPin(text)

        override fun maxLength(): Int = itemCount
    }

    /** Told when the PIN changes and when all its digits are typed. */
    interface Listener : DigitsInputContract.Listener

    interface Presenter : DigitsInputContract.TextListener {
        fun onPinChanged(pin: CharSequence?) = onTextChanged(pin)
    }
}

typealias PinEntryPresenter = DigitsTextWatcher
