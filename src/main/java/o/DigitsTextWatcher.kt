package o

class DigitsTextWatcher(private val input: DigitsInputContract.Input, private val listener: DigitsInputContract.Listener) : PinEntryContract.Presenter {

    override fun onTextChanged(text: CharSequence?) {
        // Null is forwarded as empty text; null or empty text then reaches neither listener
        // callback.
        input.setText(text ?: "")

        // Completion is reported once the entered digits fill the input's maximum length
        if (!text.isNullOrEmpty()) {
            // Only an exact length match completes; longer text is reported as a change.
            when (text.length) {
                input.maxLength() -> listener.onDigitsComplete(text)
                else -> listener.onDigitsChange(text)
            }
        }
    }
}
