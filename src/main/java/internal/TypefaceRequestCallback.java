/*
 * Receives the outcome of a typeface request: an int failure reason, or the typeface with an
 * immediate flag.
 */
package internal;

import android.graphics.Typeface;

public abstract class TypefaceRequestCallback {
    public abstract void onFailed(int reason);

    public abstract void onRetrieved(Typeface typeface, boolean immediate);
}
