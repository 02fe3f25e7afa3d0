/*
 * Declares a lifecycle-aware target contract: implementations receive drawables when a load
 * starts, fails or is cleared, and a result of type R on success; they also hold the current
 * request and add or remove size-ready callbacks.
 */
package app;

import android.graphics.drawable.Drawable;

public abstract interface DialogFragmentNavigatorCallback<R>
  extends com.bumptech.glide.manager.LifecycleListener
{
  public abstract void onStarted(Drawable drawable);
  
  public abstract void setRequest(com.bumptech.glide.request.Request request);
  
  public abstract void addListener(com.bumptech.glide.request.target.SizeReadyCallback listener);
  
  public abstract void onFailed(Drawable drawable);
  
  public abstract void onResult(R result);
  
  public abstract void onCleared(Drawable drawable);
  
  public abstract void removeListener(com.bumptech.glide.request.target.SizeReadyCallback listener);
  
  public abstract com.bumptech.glide.request.Request getRequest();
}
