/*
 * Drives a password visibility toggle on a TextInputLayout end icon. initialize sets the icon, its
 * description and click handling, and registers this object through the layout's listener hooks.
 * When an edit text is attached, the object installs a watcher that keeps the checkable icon in
 * sync. The icon is checked when the text is plainly visible and unchecked while a
 * PasswordTransformationMethod masks it. onClick flips between masked and plain text and puts the
 * cursor back where it was.
 */
package o;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

public final class PasswordToggleDelegate extends EndIconHandler implements TextInputLayout.write, TextInputLayout.RemoteActionCompatParcelizer, View.OnClickListener {
    /**
     * Before every text change this re-derives the icon state: it is checked when there is no
     * field or the field lacks a PasswordTransformationMethod.
     */
    final TextWatcher passwordTextWatcher;

    private final TextInputLayout.RemoteActionCompatParcelizer editTextAttachedListener;

    private final TextInputLayout.write endIconChangedListener;

    public PasswordToggleDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
        this.passwordTextWatcher = new StyleAttrs.TextWatcherAdapter() {
            @Override // o.StyleAttrs.TextWatcherAdapter, android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                CheckableImageButton checkableImageButton = PasswordToggleDelegate.this.endIconView;
                TextView textView = PasswordToggleDelegate.this.textInputLayout.MediaBrowserCompat$ItemReceiver;
                boolean z = true;
                if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    z = false;
                }
                checkableImageButton.setChecked(z);
            }
        };
        // Both listener fields point at this same object, so one instance answers the end-icon
        // callback and the edit-text callback.
        this.endIconChangedListener = this;
        this.editTextAttachedListener = this;
    }

    @Override // o.EndIconHandler
    final void initialize() {
        int i;
        TextInputLayout textInputLayout = this.textInputLayout;
        // A customEndIcon of 0 means none was set, and the default eye drawable is used instead.
        if (this.customEndIcon != 0) {
            i = this.customEndIcon;
        } else {
            i = R.drawable.design_password_eye;
        }
        textInputLayout.setEndIconDrawable(i);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(2132017416));
        this.textInputLayout.setEndIconOnClickListener(this);
        this.textInputLayout.AudioAttributesImplBaseParcelizer.add(this.endIconChangedListener);
        // When a field is already present, the end-icon callback runs now, so the field gets its
        // watcher and checked state straight away.
        if (this.textInputLayout.MediaBrowserCompat$ItemReceiver != null) {
            this.endIconChangedListener.AudioAttributesCompatParcelizer(this.textInputLayout);
        }
        this.textInputLayout.RatingCompat.add(this.editTextAttachedListener);
        TextView textView = this.textInputLayout.MediaBrowserCompat$ItemReceiver;
        if (textView == null) {
            return;
        }
        // Only these four input-type values switch the field to masked text; any other input type
        // keeps its current transformation.
        if (textView.getInputType() == 16 || textView.getInputType() == 128 || textView.getInputType() == 144 || textView.getInputType() == 224) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.write
    public final void AudioAttributesCompatParcelizer(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.MediaBrowserCompat$ItemReceiver;
        textInputLayout.setEndIconVisible(true);
        textInputLayout.setEndIconCheckable(true);
        CheckableImageButton checkableImageButton = this.endIconView;
        TextView textView = this.textInputLayout.MediaBrowserCompat$ItemReceiver;
        boolean z = true;
        if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            z = false;
        }
        checkableImageButton.setChecked(z);
        // Removing before adding keeps a single registration of the watcher when this callback
        // runs more than once for the same field.
        editText.removeTextChangedListener(this.passwordTextWatcher);
        editText.addTextChangedListener(this.passwordTextWatcher);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.RemoteActionCompatParcelizer
    public final void read(TextInputLayout textInputLayout, int i) {
        final EditText editText = textInputLayout.MediaBrowserCompat$ItemReceiver;
        // This acts only when a field exists and i is 1: it re-masks the text and posts
        // PasswordToggleTask to run later on the field's message queue.
        if (editText != null && i == 1) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.post(new PasswordToggleTask(this, editText));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.textInputLayout.MediaBrowserCompat$ItemReceiver;
        if (editText == null) {
            return;
        }
        // The selection end is saved before the transformation changes so the cursor can be
        // restored afterwards; a negative value (no selection) is not restored.
        int selectionEnd = editText.getSelectionEnd();
        TextView textView = this.textInputLayout.MediaBrowserCompat$ItemReceiver;
        // Masked text becomes plain by clearing the transformation; anything else gets masked
        // again.
        if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
            editText.setSelection(selectionEnd);
        }
        TextInputLayout textInputLayout = this.textInputLayout;
        // The layout's MediaBrowserCompat$MediaItem and MediaDescriptionCompat values are passed
        // back to its write method after the toggle.
        textInputLayout.write(textInputLayout.MediaBrowserCompat$MediaItem, this.textInputLayout.MediaDescriptionCompat);
    }
}
