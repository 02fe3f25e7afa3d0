/*
 * A text field inside a frame with a trailing button, whose icon tint follows the field's content.
 * Init inflates a layout into this view, finds the field and the button, and gives the button a
 * ClearClickListener built with this view. After each edit, a text watcher tints the icon with one
 * resource colour when the text is empty. When there is text, it uses the contrast helper's
 * Foreground1 colour, or another resource colour under the default appearance. notifyClick passes
 * clicks to the one registered Listener, if there is one. applyContrastMode does nothing under the
 * default appearance.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.watkins.R

public class ClearableTextField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val button: ImageView
    /**
     * Holds at most one callback; setListener replaces it, and while it is null notifyClick does
     * nothing.
     */
    private var listener: Listener? = null
    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()

    public val editText: EditText

    init {
        // The layout must be inflated into this frame first, because the findViewById calls below
        // look up its children.
        inflate(context, 2131623964, this)

        editText = findViewById(R.id.edit_text)
        button = findViewById(R.id.button)
        button.setOnClickListener(ClearClickListener(this))
        // The tint changes only in afterTextChanged, so the icon keeps its layout tint until the
        // first edit; setText also counts as an edit.
        editText.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.length == 0) {
                    button.setColorFilter(ColorResolver.getColor(context, 2131099794), PorterDuff.Mode.SRC_ATOP)
                }
                else {
                    // SRC_ATOP paints the chosen colour over the icon's opaque pixels only, so the
                    // icon's shape stays the same.
                    button.setColorFilter(if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default)
                        contrastHelper.read(ContrastModeColor.Foreground1)
                    else
                        ColorResolver.getColor(context, 2131099792), PorterDuff.Mode.SRC_ATOP)
                }
            }

            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun notifyClick() {
        // Copying the field into a local lets the null check and the call use the same value.
        var listener: Listener? = this.listener
        if (listener != null) {
            listener.onClick()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    public fun applyContrastMode(helper: ContrastModeHelper) {
        // The default appearance leaves the layout's own background and text colours as they are.
        if (helper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        findViewById<View>(R.id.rootCL).getBackground().setTint(helper.read(ContrastModeColor.Background2))
        editText.setTextColor(helper.read(ContrastModeColor.Foreground1))
    }

    fun setButtonEnabled(enabled: Boolean) {
        // Visibility 8 is GONE, so a disabled button also gives up its space, and it stops taking
        // clicks as well.
        button.setVisibility(if (enabled) 0 else 8)
        button.setClickable(enabled)
    }

    fun setHint(hint: String?) {
        editText.setHint(hint)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setEditTextContentDescription(contentDescription: String) {
        editText.setContentDescription(contentDescription)
    }

    fun setButtonContentDescription(contentDescription: String) {
        button.setContentDescription(contentDescription)
    }

    interface Listener {
        fun onClick()
    }
}
