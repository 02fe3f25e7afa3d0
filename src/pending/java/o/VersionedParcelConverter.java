package o;

/**
 * Lifecycle callbacks that each receive the owner; implementers must define all six methods.
 */
public interface VersionedParcelConverter extends LifecycleObserver {
    void onCreate(FragmentLifecycleOwner fragmentLifecycleOwner);

    void onStart(FragmentLifecycleOwner fragmentLifecycleOwner);

    void onResume(FragmentLifecycleOwner fragmentLifecycleOwner);

    void onPause(FragmentLifecycleOwner fragmentLifecycleOwner);

    void onStop(FragmentLifecycleOwner fragmentLifecycleOwner);

    void onDestroy(FragmentLifecycleOwner fragmentLifecycleOwner);
}
