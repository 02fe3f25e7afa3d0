/*
 * Attaches view listeners to the decor root views of tracked activities and keeps each one
 * informed while that view is reachable. Listeners sit in a map keyed by activity canonical class
 * name. Both track and setListeners call refresh, which runs attachToActivities on the main-looper
 * handler's thread. Each attachment is a PendingCheck that calls onViewAvailable at once, on every
 * global layout and every second. It calls onViewGone once its view is collected or it is
 * detached. setListeners detaches all existing checks before swapping in the new map, so old
 * listeners stop before new ones start.
 */
package app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ActivityViewWatcher
  extends ActivityCallbackBase
{
  // Encoded input for decodeString
  private static byte[] stringData = {118, 50, -8, 5, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};
  public static final int MARKER = 12;
  /**
   * Holds every check created by attach; guarded by synchronizing on the set itself and emptied
   * only by setListeners.
   */
  private final Set<PendingCheck> pendingChecks = new HashSet();
  /**
   * Guarded by synchronizing on the map itself, since setListeners replaces its contents and
   * attachToActivities reads them.
   */
  private final Map<String, List<ViewListener>> listenersByActivity = new HashMap();
  /**
   * Main-looper handler: attach work is posted here when needed, and every PendingCheck reposts
   * itself on it.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  public ActivityViewWatcher() {}
  
  /**
   * Builds a string of lengthSeed*3+13 bytes. The first byte is valueSeed*7+99, and each next byte
   * adds stringData[index]+2 to the previous one, with index starting at indexSeed*12+4. The bytes
   * become chars with a zero high byte.
   */
  private static String decodeString(byte valueSeed, byte indexSeed, byte lengthSeed)
  {
    int index = indexSeed * 12 + 4;
    int value = valueSeed * 7 + 99;
    byte[] data = stringData;
    int length = lengthSeed * 3 + 13;
    byte[] decoded = new byte[length];
    int last = length - 1;
    int pos;
    if (data == null)
    {
      int start = index;
      pos = 0;
      index++;
      value = last + start + 2;
    }
    else
    {
      pos = 0;
    }
    for (;;)
    {
      decoded[pos] = ((byte)value);
      if (pos == last) {
        return new String(decoded, 0);
      }
      pos++;
      byte step = data[index];
      index++;
      value = value + step + 2;
    }
  }
  
  // Attaches the listeners on the handler's thread
  private void refresh()
  {
    // The inner catch unwraps a reflective call's cause so the original exception surfaces, and
    // the outer catch rethrows any throwable unchecked through sneakyThrow.
    try
    {
      Object result;
      try
      {
        // The class and method names are decoded from seeds read out of stringData; the class uses
        // one seed for all three arguments and the method uses that seed minus one.
        byte classSeed = (byte)stringData[15];
        byte classSeedCopy = (byte)classSeed;
        Class<?> resolvedClass = Class.forName(decodeString(classSeed, classSeedCopy, (byte)classSeedCopy));
        byte methodSeed = (byte)(stringData[15] - 1);
        byte methodSeedCopy = (byte)methodSeed;
        result = resolvedClass.getMethod(decodeString(methodSeed, methodSeedCopy, (byte)methodSeedCopy), new Class[0]).invoke(null, new Object[0]);
      }
      catch (Throwable localThrowable)
      {
        Throwable cause = localThrowable.getCause();
        if (cause != null) {
          throw cause;
        }
        throw localThrowable;
      }
      // Identity check of the reflective call's result against the handler's looper thread: on a
      // match, attachment runs inline; otherwise it is posted to the handler.
      if (result == handler.getLooper().getThread())
      {
        attachToActivities();
        return;
      }
      handler.post(new Runnable()
      {
        @Override
        public final void run()
        {
          ActivityViewWatcher.this.attachToActivities();
        }
      });
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final void track(Object activity)
  {
    // A non-Activity argument fails this cast with ClassCastException before anything is tracked.
    super.track((Activity)activity);
    refresh();
  }
  
  @Override
  public final void untrack(Object activity)
  {
    // Untracking does not refresh; checks already created for that activity keep running until
    // their view is collected or setListeners detaches them.
    super.untrack((Activity)activity);
  }
  
  public final void trackActivity(Activity activity)
  {
    super.track(activity);
    refresh();
  }
  
  public final void untrackActivity(Activity activity)
  {
    super.untrack(activity);
  }
  
  /**
   * Order matters: old checks are marked detached and posted so each tears itself down on its
   * handler, then the map is replaced, and only then does refresh create checks for the new
   * listeners.
   */
  public final void setListeners(Map<String, List<ViewListener>> listeners)
  {
    synchronized (pendingChecks)
    {
      for (PendingCheck check : pendingChecks)
      {
        check.isDetached = true;
        check.handler.post(check);
      }
      pendingChecks.clear();
    }
    synchronized (listenersByActivity)
    {
      listenersByActivity.clear();
      listenersByActivity.putAll(listeners);
    }
    refresh();
  }
  
  private void attachToActivities()
  {
    // For each tracked activity both lists are read under the map lock but attached outside it, so
    // the map lock and the pendingChecks lock are never held together.
    for (Activity activity : getTracked())
    {
      String canonicalName = activity.getClass().getCanonicalName();
      View rootView = activity.getWindow().getDecorView().getRootView();
      List<ViewListener> forActivity;
      List<ViewListener> forAll;
      synchronized (listenersByActivity)
      {
        forActivity = listenersByActivity.get(canonicalName);
        // listeners stored under the null key apply to every activity
        forAll = listenersByActivity.get(null);
      }
      if (forActivity != null) {
        attach(rootView, forActivity);
      }
      if (forAll != null) {
        attach(rootView, forAll);
      }
    }
  }
  
  private void attach(View rootView, List<ViewListener> listeners)
  {
    synchronized (pendingChecks)
    {
      int size = listeners.size();
      for (int i = 0; i < size; i++)
      {
        ViewListener listener = listeners.get(i);
        // The constructor registers the layout listener and runs the first check at once, on the
        // caller's thread.
        PendingCheck check = new PendingCheck(rootView, listener, handler);
        pendingChecks.add(check);
      }
    }
  }
  
  /**
   * Erasure makes the cast unchecked, so the original throwable, even a checked one, propagates
   * unwrapped; the return type lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  static final class PendingCheck
    implements ViewTreeObserver.OnGlobalLayoutListener, Runnable
  {
    final Handler handler;
    /**
     * Set false once the check has torn down; after that every run returns at once.
     */
    private boolean isActive;
    /**
     * Volatile because setListeners writes it from whatever thread calls it, while run reads it on
     * the handler thread.
     */
    volatile boolean isDetached;
    private final ViewListener listener;
    /**
     * Weak, so the check does not keep the decor view reachable; once the view is collected, the
     * next run tears the check down.
     */
    private final WeakReference<View> viewRef;
    
    public PendingCheck(View view, ViewListener listener, Handler handler)
    {
      this.listener = listener;
      viewRef = new WeakReference(view);
      this.handler = handler;
      isActive = true;
      isDetached = false;
      ViewTreeObserver observer = view.getViewTreeObserver();
      // If the observer is no longer alive, only the one-second reposts drive later checks.
      if (observer.isAlive()) {
        observer.addOnGlobalLayoutListener(this);
      }
      run();
    }
    
    @Override
    public final void onGlobalLayout()
    {
      run();
    }
    
    // Re-checks every second while the view exists and the check is not detached
    @Override
    public final void run()
    {
      if (!isActive) {
        return;
      }
      View view = viewRef.get();
      if ((view != null) && (!isDetached))
      {
        listener.onViewAvailable(view);
        // Removing before posting keeps at most one delayed repost queued, since layout callbacks
        // call run too.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000L);
        return;
      }
      // Teardown: the layout listener is removed if the view is still reachable, and the listener
      // is told the view is gone.
      if (isActive)
      {
        View current = viewRef.get();
        if (current != null)
        {
          ViewTreeObserver observer = current.getViewTreeObserver();
          if (observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
          }
        }
        listener.onViewGone();
      }
      isActive = false;
    }
  }
}
