/*
 * Bind and unbind callbacks for an Android View of type T.
 */
package o;

import android.view.View;

public interface ViewHandler<T extends View>
{
    void bind(final T view);
    
    void unbind(final T view);
}
