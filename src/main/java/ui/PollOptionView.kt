package ui

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A poll option in the poll dialog: a tap selects it, a result shows its share in percent. */
class PollOptionView(context: Context, val optionId: String) : AppCompatTextView(context) {
    interface Listener {
        fun onOptionSelected(optionId: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
        setOnClickListener(listener?.let { { _ -> it.onOptionSelected(optionId) } })
    }

    fun setResult(percent: Double) {
        text = String.format("%.1f %%", percent)
    }
}
