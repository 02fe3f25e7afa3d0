package o;

import androidx.annotation.NonNull;

/**
 * Supplies results of type T, wrapped in ResultWrapper, to callbacks added through addCallback.
 */
public interface ResultSource<T> {
    /**
     * A callback listener to receive the result object.
     */
    interface Callback<T> {
        /**
         * Called with the result object.
         */
        void onResult(@NonNull ResultWrapper<T> result);
    }

    /**
     * Adds the given callback.
     *
     * @param callback is the listener to notify with the result object.
     */
    void addCallback(@NonNull Callback<T> callback);
}
