/*
 * Combines an AutoCompleteTextView, an optional tinted icon, a divider, a progress bar and a
 * container in one inflated layout. The constructor reads the styleable attributes into fields,
 * applies them to the child views and then registers a text watcher. The watcher compares the
 * input with the stored baseline text and reports changes between unchanged and modified to a
 * single TextStateListener. setText replaces that baseline. The other setters update a field and
 * its view, or pass suggestion settings to editText.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.prirero.watkins.R

class PrireRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle){

    /**
     * This is the baseline that modification tracking compares against. The watcher treats null as
     * an empty string.
     */
    private var text: String? = null
    private var hint: String? = null
    @DrawableRes private var iconRes: Int = 0
    @ColorInt private var textColor = 0xDE000000.toInt()
    @ColorInt private var hintColor = 0xFF9B9B9B.toInt()
    @ColorInt private var iconColor = 0xFF4A4A4A.toInt()
    @ColorInt private var dividerColor = 0xFFE6E6E6.toInt()
    /**
     * No XML attribute is read for this colour, so it keeps this default until setProgressBarColor
     * is called.
     */
    @ColorInt private var progressBarColor = 0xFFFB4F15.toInt()
    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    /**
     * The default hides the fullscreen extract editor and shows a Done action. An XML value
     * replaces the whole combination, not single flags.
     */
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var mode: Mode = Mode.EDIT_TEXT

    /**
     * This is public, so text set directly through it still passes through the watcher and can
     * switch the state to MODIFIED.
     */
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    private val progressBar: ProgressBar
    val container: LinearLayout

    private var listener: TextStateListener? = null
    private var textState = TextState.UNCHANGED

    init {
        inflate(context, R.layout.view_prirero_edit_text, this)

        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        // The numeric indices are positions in the PrireRoEditText styleable array and must follow
        // its declared order.
        val a = context.theme.obtainStyledAttributes(
            attrs, shared.R.styleable.PrireRoEditText, 0, 0
        )
        // The finally block recycles the TypedArray even when reading an attribute throws.
        try {
            text = a.getString(10)
            hint = a.getString(3)
            iconRes = a.getResourceId(5, 0)
            textColor = a.getColor(11, textColor)
            hintColor = a.getColor(4, hintColor)
            iconColor = a.getColor(6, iconColor)
            dividerColor = a.getColor(9, dividerColor)
            maxLines = a.getInt(7, maxLines)
            focusableInTouchMode = a.getBoolean(2, focusableInTouchMode)
            imeOptions = a.getInt(1, imeOptions)
            inputType = a.getInt(0, inputType)

            // Without a value, mode stays EDIT_TEXT. A value that matches no Mode.value, such as
            // 5, also leaves it unchanged.
            if (a.hasValue(8)) {
                val modeValue = a.getInt(8, 0)
                for (m in Mode.values()) {
                    if (modeValue == m.value) {
                        mode = m
                        break
                    }
                }
            }
        } finally {
            a.recycle()
        }

        // This runs before the watcher is registered, so the initial text never causes a state
        // change.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // A resource id of 0 means no icon, so GONE removes the view from layout.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }

        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Only changes of state notify the listener. With baseline "ab", typing "abc" sets
            // MODIFIED and calls onModified once. Further edits stay silent until the text equals
            // "ab" again, which calls onUnmodified.
            override fun afterTextChanged(s: Editable) {
                when(textState) {
                    PrireRoEditText.TextState.UNCHANGED -> {
                        if (s.toString() != (text ?: "")) {
                            textState = TextState.MODIFIED
                            listener?.onModified()
                        }
                    }
                    PrireRoEditText.TextState.MODIFIED -> {
                        if (s.toString() == (text ?: "")) {
                            textState = TextState.UNCHANGED
                            listener?.onUnmodified()
                        }
                    }
                }
            }
        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        // Only PICKER changes the container here; the other modes leave it as the layout inflates
        // it.
        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * The new baseline is stored before editText.setText, so the watcher compares against it and
     * does not report MODIFIED. The state is then forced to UNCHANGED, and onUnmodified is called
     * even if nothing was modified.
     */
    fun setText(text: String?) {
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        listener?.onUnmodified()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * This changes only the image and its visibility; the colour filter stays as init or
     * setIconColor left it.
     */
    fun setIconRes(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        this.textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(@ColorInt color: Int) {
        this.hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(@ColorInt color: Int) {
        this.iconColor = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(@ColorInt color: Int) {
        this.dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(@ColorInt color: Int) {
        this.progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }

    /**
     * Replaces any earlier listener. The listener hears only state changes after it is registered,
     * not the current state.
     */
    fun setTextStateListener(listener: TextStateListener) {
        this.listener = listener
    }

    fun setDropDownAnchor(id: Int) {
        editText.dropDownAnchor = id
    }

    fun setAdapter(a: ArrayAdapter<*>?) {
        editText.setAdapter(a)
    }

    /**
     * Sets the minimum number of typed characters before the suggestion drop-down appears;
     * AutoCompleteTextView treats 0 or less as 1.
     */
    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(l: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = l
    }

    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * Taking a String overloads View's CharSequence method, and the description goes on editText,
     * not on this frame.
     */
    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * value must match the integers stored by the XML mode attribute, because init looks up the
     * mode by it.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    interface TextStateListener {
        fun onModified()
        fun onUnmodified()
    }
}
