package o;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Delegate that receives the lifecycle and content calls of an activity or dialog. Live
 * delegates are tracked through weak references.
 */
public abstract class AppDelegate {

    /**
     * Instantiates a new delegate for the given activity.
     *
     * @param activity The activity to create a delegate for
     * @param callback The class to perform callbacks on
     */
    public static AppDelegate create(
            Activity activity, AppDelegateCallback callback) {
        return new DelegateImpl(activity, callback);
    }

    /**
     * Instantiates a new delegate for the given dialog.
     *
     * @param dialog The dialog to create a delegate for
     * @param callback The class to perform callbacks on
     */
    public static AppDelegate create(
            Dialog dialog, AppDelegateCallback callback) {
        return new DelegateImpl(dialog, callback);
    }

    /**
     * Forwards to the deprecated attachBaseContext and hands back the same context unchanged.
     */
    public Context attachBaseContextWrapper(Context context) {
        attachBaseContext(context);
        return context;
    }

    /**
     * Package-private, so only classes in package o can subclass; callers obtain instances through
     * create.
     */
    AppDelegate() {}

    @SuppressWarnings("unused")
    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onDestroy();

    /**
     * Sets the Activity Toolbar.
     */
    public abstract void setSupportActionBar(Toolbar toolbar);

    /**
     * Returns the support action bar.
     */
    public abstract ActionBar getSupportActionBar();

    public abstract MenuInflater getMenuInflater();

    /**
     * Starts an action mode driven by the given callback.
     *
     * @param callback Callback that will manage lifecycle events for this action mode
     * @return The action mode that was started
     */
    public abstract ActionMode startSupportActionMode(
            ActionMode.Callback callback);

    /**
     * Requests a window feature by its id.
     */
    public abstract boolean requestWindowFeature(int featureId);

    /**
     * @see Activity#findViewById(int)
     */
    public abstract <T extends View> T findViewById(int id);

    public abstract void setContentView(View v);

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void setTitle(CharSequence title);

    public abstract DrawerToggle.Delegate getDrawerToggleDelegate();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void invalidateOptionsMenu();

    @Deprecated
    public void attachBaseContext(Context context) {}

    /**
     * No-op by default; getLocalNightMode keeps returning -100 unless a subclass overrides both.
     */
    public void setLocalNightMode(int mode) {

    }

    /**
     * @return The local night mode for this delegate, -100 unless overridden.
     * @see #setLocalNightMode(int)
     */
    public int getLocalNightMode() {
        // Same value defaultLocalNight starts with.
        return -100;
    }

    public static int getDefaultLocalNightMode() {
        return defaultLocalNight;
    }

    /**
     * Removing first means a delegate registered twice still has only one entry, and cleared
     * references are pruned on every registration.
     */
    static void registerDelegate(AppDelegate delegate) {
        synchronized (delegateLock) {
            // First we'll do a clean-up pass, clearing any delegates which have been GC'ed
            removeDelegate(delegate);

            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    static void unregisterDelegate(AppDelegate delegate) {
        synchronized (delegateLock) {
            removeDelegate(delegate);
        }
    }

    /**
     * Takes delegateLock again; Java monitors are reentrant, so calling this from registerDelegate
     * or unregisterDelegate while holding the lock does not deadlock.
     */
    private static void removeDelegate(AppDelegate toRemove) {
        synchronized (delegateLock) {
            // Iterate the entire list of delegates, removing those which are the one we want to
            // remove and any whose references have been GC'ed
            Iterator<WeakReference<AppDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                final AppDelegate delegate = i.next().get();
                if (delegate == null || delegate == toRemove) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking the list.
                    i.remove();
                }
            }
        }
    }

    /**
     * Writes a static flag, so it affects every delegate, not only one.
     */
    public static void setDelegateOverride(boolean enabled) {
        DelegateSettings.enabled = enabled;
    }

    /**
     * Shared by all delegates; read and modify it only while holding delegateLock. Weak references
     * let delegates be garbage-collected while still listed.
     */
    private static final ObjectCollection<WeakReference<AppDelegate>> activeDelegates = new ObjectCollection<>();
    private static final Object delegateLock = new Object();

    private static int defaultLocalNight = -100;
}
