/*
 * Renders a PIN as six digit boxes backed by a hidden text field. Each change to that field's text
 * is passed to a PinEntryPresenter, which is built with this view and the given listener. showPin
 * redraws the boxes from a pin string. Tapping the layout focuses the hidden field and opens the
 * keyboard.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.prirero.android.R
import com.prirero.android.databinding.DigitLayoutBinding
import kotlinx.android.extensions.LayoutContainer

// Shows the typed PIN in separate digit boxes; input goes to a hidden text field.
class PinDigitsView(private val context: Context, controller: PinEntryContract.Listener) : PinEntryContract.PinView,
    LayoutContainer {
    override val containerView: View = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)
    private val binding = DigitLayoutBinding.bind(containerView)

    /**
     * The list order is the display order: the character at index i goes into box i, and itemCount
     * is the size of this list.
     */
    private val digitViews = listOf(
        binding.digit0,
        binding.digit1,
        binding.digit2,
        binding.digit3,
        binding.digit4,
        binding.digit5
    )

    private val presenter: PinEntryContract.Presenter = PinEntryPresenter(this, controller)

    init {
        containerView.setOnClickListener { focusInput() }
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) { }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each change hands the presenter the field's whole current text, not only the
                // characters that were edited.
                presenter.onPinChanged(p0)
            }
        })
    }

    override val itemCount = digitViews.size

    override fun showPin(pin: CharSequence) {

        // The pin must be no longer than itemCount: a seventh character would index past the six
        // boxes.
        pin.forEachIndexed { index, char ->
            digitViews[index].setText(char.toString())
        }

        // This clears the boxes after the pin, so deleted digits disappear. For example, with pin
        // "123" it blanks the last three boxes.
        digitViews.takeLast(digitViews.size - pin.length).forEach {
            it.setText("")
        }
    }

    private fun focusInput() {
        binding.hiddenDigitText.apply {
            // Focus is requested before the keyboard is shown.
            requestFocus()
            KeyboardUtils.showKeyboard(context, this)
        }
    }

}
