package app;

import android.graphics.drawable.Drawable;

/**
 * Receives drawables on start, failure and clearing, and the typed result. Exposes a request
 * through setRequest and getRequest.
 */
public abstract interface DialogFragmentNavigatorCallback<R>
  extends NavigationCallback
{
  public abstract void onStarted(Drawable drawable);
  
  public abstract void setRequest(PendingRequest request);
  
  public abstract void addListener(NavigatorListener listener);
  
  public abstract void onFailed(Drawable drawable);
  
  public abstract void onResult(R result);
  
  public abstract void onCleared(Drawable drawable);
  
  public abstract void removeListener(NavigatorListener listener);
  
  public abstract PendingRequest getRequest();
}
