/*
 * Declares a lifecycle observer with six callbacks, one for each create, start, resume, pause,
 * stop and destroy event, each given the owner whose lifecycle changed.
 */
package o;

public interface VersionedParcelConverter extends androidx.lifecycle.LifecycleObserver {
    void onCreate(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);

    void onStart(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);

    void onResume(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);

    void onPause(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);

    void onStop(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);

    void onDestroy(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner);
}
