/*
 * A compound view that inflates a layout holding a text label, an optional tinted icon and a
 * divider, then styles those three children from XML attributes, falling back to built-in colors.
 * The init block reads the attributes once, stores text, icon and colors in fields, and applies
 * them to the children. Each setter afterward updates one field and its child view directly, so
 * calls made later override the XML values.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prirero.watkins.R

class DefaultIndenter(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

    private var textColor: Int = 0
    private var iconColor: Int = 0
    private var dividerColor: Int = 0

    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View

    private var text: String? = null
    private var iconRes: Int = 0

    /**
     * Both shorter constructors chain down to the three-argument one, passing null attributes and
     * a zero default style.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Defaults are assigned before the attributes are read so that getColor returns them
        // whenever an attribute is absent.
        textColor = -570425344
        iconColor = -11908534
        dividerColor = -1644826
        inflate(context, 2131624011, this)
        this.textView = findViewById<View>(R.id.text) as TextView
        this.iconView = findViewById<View>(R.id.icon) as ImageView
        this.dividerView = findViewById<View>(R.id.divider)

        val a = context.getTheme().obtainStyledAttributes(attrs,
                StyleableArrays.Views.indenter, 0, 0)
        // Attributes are read by index from the styleable array; the finally block recycles the
        // TypedArray even if a read throws.
        try {
            text = a.getString(3)
            iconRes = a.getResourceId(0, 0)
            textColor = a.getColor(4, textColor)
            iconColor = a.getColor(1, iconColor)
            dividerColor = a.getColor(2, dividerColor)
        } finally {
            a.recycle()
        }

        textView.setText(text)
        textView.setTextColor(textColor)
        // A resource id of 0 means no icon, and GONE keeps the hidden icon from taking layout
        // space.
        if (iconRes != 0) {
            iconView.setVisibility(View.VISIBLE)
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.setVisibility(View.GONE)
        }

        dividerView.setBackgroundColor(dividerColor)
    }

    fun setText(text: String) {
        this.text = text
        textView.setText(text)
    }

    /**
     * Reuses the stored iconColor, so the tint stays the same whichever of setIconColor and
     * setIconRes runs first.
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            iconView.setVisibility(View.VISIBLE)
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.setVisibility(View.GONE)
        }
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        textView.setTextColor(color)
    }

    /**
     * Tints the icon even while it is hidden, and stores the color for later setIconRes calls.
     */
    fun setIconColor(color: Int) {
        this.iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
        dividerView.setBackgroundColor(color)
    }
}
