/*
 * Callback interface that receives a string and an Android Bundle together in one call.
 */
package o;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(String str, Bundle bundle);
}
