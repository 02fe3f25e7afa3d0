/*
 * Binds a view to text and an enabled flag, and reacts to enabled-state changes.
 */
package o;

import android.view.View;

public interface ValueSeparatorView
{
    void bind(final View view, final String text, final boolean enabled);
    
    View getView();
    
    void onEnabledChanged(final EnabledState state);
}
