/*
 * Wraps an EditText with a delegate and routes enabling, key listener wrapping and input
 * connection creation through the delegate's impl. loadFromAttributes reads the enabled attribute
 * from the styled attributes and applies it, falling back to true when the attribute is absent.
 */
package o;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

class EditTextHelper {
    private final EditText editText;
    private final EditTextDelegate delegate;

    EditTextHelper(EditText editText) {
        this.editText = editText;
        delegate = new EditTextDelegate(editText);
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = editText.getContext().obtainStyledAttributes(attrs, AppResources.Styleable.editTextAttrs, defStyleAttr, 0);
        boolean enabled = true;
        try {
            if (typedArray.hasValue(AppResources.Styleable.editTextAttrsEnabled)) {
                enabled = typedArray.getBoolean(AppResources.Styleable.editTextAttrsEnabled, true);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading it throws.
            typedArray.recycle();
        }
        setEnabledInternal(enabled);
    }

    boolean isNotNumberListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener);
    }

    void setEnabledInternal(boolean enabled) {
        delegate.impl.setEnabled(enabled);
    }

    boolean isEnabledInternal() {
        return delegate.impl.isEnabled();
    }

    KeyListener wrapKeyListener(KeyListener listener) {
        // Number key listeners come back unchanged; any other listener is handed to the delegate
        // to wrap.
        return isNotNumberListener(listener) ? delegate.impl.getKeyListener(listener) : listener;
    }

    InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        EditTextDelegate editorDelegate = delegate;
        // A null connection short-circuits to null without touching the delegate.
        return inputConnection == null ? null : editorDelegate.impl.onCreateInputConnection(inputConnection, outAttrs);
    }
}
