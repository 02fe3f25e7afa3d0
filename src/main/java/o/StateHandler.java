/*
 * Declares a controller whose state is saved to and restored from Bundles, that can be reset, and
 * that takes a callback.
 */
package o;

import android.os.Bundle;

public interface StateHandler extends Controller
{
    void saveState(final Bundle p0);
    
    void reset();
    
    void restoreState(final Bundle p0);
    
    void setCallback(final StateCallback p0);
}
