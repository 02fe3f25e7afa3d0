/*
 * Declares one abstract no-argument callback, exitActiveMode, for implementers to supply.
 */
package o;

public abstract interface ActiveModeListener
{
  public abstract void exitActiveMode();
}
