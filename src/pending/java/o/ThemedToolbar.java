/*
 * Toolbar built under the theme ff.b returns for the context, then coloured from the scheme
 * l(getContext()).c() returns: a() sets the background, b() the popup theme and c() the title
 * text.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class ThemedToolbar extends Toolbar {
    private ef colorScheme;

    //  CONSTUCTORS

    public ThemedToolbar(Context context) {
        // The context is wrapped before super runs, so the toolbar's attributes resolve against
        // that theme.
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs);
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs, defStyleAttr);
        applyTheme();
    }

    //  METHODS

    private void applyTheme() {
        colorScheme = new l(getContext()).c();
        setBackgroundColor(colorScheme.a());
        setPopupTheme(colorScheme.b());
        setTitleTextColor(colorScheme.c());
    }

}
