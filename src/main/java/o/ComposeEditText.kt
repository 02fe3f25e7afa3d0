package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.watkins.R

/**
 * The reply field of a conversation (layout action_edit_text): the text being written and its
 * send button, which tells the listener; the button takes clicks only while the field is enabled.
 */
class ComposeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val input: EditText
    private val button: View
    private var listener: Listener? = null

    init {
        inflate(context, R.layout.action_edit_text, this)
        input = findViewById(R.id.edit_text)
        button = findViewById(R.id.button)
        button.setOnClickListener { listener?.onAction(input.text.toString()) }
    }

    fun setHint(hint: String?) {
        input.hint = hint
    }

    fun setText(text: String?) {
        input.setText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Colours the field for the helper's contrast mode; the default mode keeps the layout's colours. */
    fun setContrastHelper(helper: ContrastModeHelper) {
        if (helper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        findViewById<View>(R.id.rootCL).background?.setTint(helper.read(ContrastModeColor.Background2))
        input.setTextColor(helper.read(ContrastModeColor.Foreground1))
    }

    interface Listener {
        /** The send button was tapped with [text] in the field. */
        fun onAction(text: String)
    }
}
