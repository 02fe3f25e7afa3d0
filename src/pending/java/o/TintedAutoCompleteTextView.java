/*
 * Auto-complete text field that adds background tinting, text-appearance handling and emoji-aware
 * input to the platform widget. The constructor reads the popup background attribute, then builds
 * the background, text and emoji helpers in that order, and wraps the key listener last.
 * Background setters and drawable-state changes feed the background helper. Text appearance and
 * state changes feed the text helper. Key listeners, input connections and the emoji toggle go
 * through the emoji helper.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;

public class TintedAutoCompleteTextView extends AutoCompleteTextView implements BackgroundTintable {
    private final androidx.appcompat.widget.AppCompatBackgroundHelper backgroundHelper;
    /**
     * Emoji helper: wraps key listeners and input connections and takes the flag from
     * setEmojiCompatEnabled.
     */
    private final EmojiTextHelper inputHelper;
    /**
     * Holds one attribute, so index 0 in the typed array read by the constructor means
     * popupBackground.
     */
    private static final int[] POPUP_BACKGROUND_ATTRS = {android.R.attr.popupBackground};
    private final androidx.appcompat.widget.AppCompatTextHelper textHelper;

    public TintedAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        // default style attribute from the app's theme
        this(context, attributeSet, 2130968648);
    }

    public TintedAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public TintedAutoCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        // The context is wrapped before super sees it, and later getContext() calls return that
        // wrapped context, so the theme check and attribute lookup both use it.
        super(TintContexts.wrap(context), attributeSet, i);
        ThemeChecks.checkTheme(this, getContext());
        Context themedContext = getContext();
        int[] iArr = POPUP_BACKGROUND_ATTRS;
        StyledAttributeSupport.AttributeArray attributes = new StyledAttributeSupport.AttributeArray(themedContext,
                themedContext.obtainStyledAttributes(attributeSet, iArr, i, 0));
        // The drop-down background changes only when popupBackground resolves from the XML, the
        // default style or the theme; otherwise the widget keeps its own. The array is recycled
        // right after, so it must not be read again.
        if (attributes.typedArray.hasValue(0)) {
            setDropDownBackgroundDrawable(attributes.getDrawable(0));
        }
        attributes.typedArray.recycle();
        // Assigned only after super returns, so backgroundHelper and textHelper are still null if
        // the background setters or drawableStateChanged run during super's constructor; that is
        // why those methods null-check.
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = new androidx.appcompat.widget.AppCompatBackgroundHelper(this);
        this.backgroundHelper = appCompatBackgroundHelper;
        appCompatBackgroundHelper.IconCompatParcelizer(attributeSet, i);
        androidx.appcompat.widget.AppCompatTextHelper appCompatTextHelper = new androidx.appcompat.widget.AppCompatTextHelper(this);
        this.textHelper = appCompatTextHelper;
        appCompatTextHelper.IconCompatParcelizer(attributeSet, i);
        appCompatTextHelper.IconCompatParcelizer();
        EmojiTextHelper emojiTextHelper = new EmojiTextHelper(this);
        this.inputHelper = emojiTextHelper;
        emojiTextHelper.loadFromAttributes(attributeSet, i);
        // Runs last, after the emoji helper has loaded its attributes, so a key listener installed
        // during super's construction is wrapped as well.
        applyKeyListener(emojiTextHelper);
    }

    /**
     * TextView.setKeyListener also rewrites the input type and focusability, so both are captured
     * before the swap and restored right after it.
     */
    void applyKeyListener(EmojiTextHelper emojiTextHelper) {
        KeyListener keyListener = getKeyListener();
        if (!emojiTextHelper.shouldWrapKeyListener(keyListener)) {
            return;
        }
        boolean isFocusable = super.isFocusable();
        int inputType = super.getInputType();
        KeyListener wrapped = emojiTextHelper.wrapKeyListener(keyListener);
        // Getting the same instance back means there is nothing to install, and returning here
        // skips the three setters.
        if (wrapped == keyListener) {
            return;
        }
        super.setKeyListener(wrapped);
        super.setRawInputType(inputType);
        super.setFocusable(isFocusable);
    }

    @Override // android.widget.AutoCompleteTextView
    public void setDropDownBackgroundResource(int i) {
        // The id is turned into a drawable here, so calls by resource and calls by drawable both
        // end in setDropDownBackgroundDrawable.
        setDropDownBackgroundDrawable(DrawableResources.getDrawable(getContext(), i));
    }

    @Override // android.widget.TextView, android.view.View
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            appCompatBackgroundHelper.read(i);
        }
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            appCompatBackgroundHelper.write(drawable);
        }
    }

    /**
     * While backgroundHelper is null, the tint list and mode setters do nothing and their getters
     * return null.
     */
    @Override // o.BackgroundTintable
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            appCompatBackgroundHelper.read(colorStateList);
        }
    }

    @Override // o.BackgroundTintable
    public ColorStateList getSupportBackgroundTintList() {
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            return appCompatBackgroundHelper.read();
        }
        return null;
    }

    @Override // o.BackgroundTintable
    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            appCompatBackgroundHelper.IconCompatParcelizer(mode);
        }
    }

    @Override // o.BackgroundTintable
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            return appCompatBackgroundHelper.AudioAttributesCompatParcelizer();
        }
        return null;
    }

    @Override // android.widget.TextView, android.view.View
    protected void drawableStateChanged() {
        // Super updates the drawable state first, so both helpers refresh against the new state.
        super.drawableStateChanged();
        androidx.appcompat.widget.AppCompatBackgroundHelper appCompatBackgroundHelper = this.backgroundHelper;
        if (appCompatBackgroundHelper != null) {
            appCompatBackgroundHelper.RemoteActionCompatParcelizer();
        }
        androidx.appcompat.widget.AppCompatTextHelper appCompatTextHelper = this.textHelper;
        if (appCompatTextHelper != null) {
            appCompatTextHelper.IconCompatParcelizer();
        }
    }

    @Override // android.widget.TextView
    public void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        androidx.appcompat.widget.AppCompatTextHelper appCompatTextHelper = this.textHelper;
        if (appCompatTextHelper != null) {
            appCompatTextHelper.IconCompatParcelizer(context, i);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // There are two layers. InputConnectionHelper wraps the platform connection, then the
        // emoji helper wraps that result, and what it returns is what the input method receives.
        InputConnection connection = InputConnectionHelper.wrap(super.onCreateInputConnection(editorInfo), editorInfo, this);
        EmojiTextHelper emojiTextHelper = this.inputHelper;
        return emojiTextHelper.wrapInputConnection(connection, editorInfo);
    }

    @Override // android.widget.TextView
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        // The setter stores the wrapped callback and the getter passes the stored one through
        // unwrap, so the two methods must stay paired.
        super.setCustomSelectionActionModeCallback(ActionModeCallbacks.wrap(this, callback));
    }

    @Override // android.widget.TextView
    public ActionMode.Callback getCustomSelectionActionModeCallback() {
        return ActionModeCallbacks.unwrap(super.getCustomSelectionActionModeCallback());
    }

    @Override // android.widget.TextView
    public void setKeyListener(KeyListener keyListener) {
        // Unlike applyKeyListener, every listener goes straight through wrapKeyListener, with no
        // shouldWrapKeyListener check and no saving of input type or focus.
        super.setKeyListener(this.inputHelper.wrapKeyListener(keyListener));
    }

    public void setEmojiCompatEnabled(boolean z) {
        // Only forwards the flag; the view keeps no copy of it.
        this.inputHelper.setEnabled(z);
    }
}
