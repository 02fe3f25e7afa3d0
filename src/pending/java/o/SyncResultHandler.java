/*
 * Declares a handler attached to an activity and a callback that offers, takes and checks
 * readiness of events.
 */
package o;

public interface SyncResultHandler
{
    void attach(final ComponentActivity$4 p0);
    
    public interface Callback
    {
        ActivityResultRegistry$1 takeEvent();
        
        void offer(final ActivityResultRegistry$1 p0);
        
        boolean isReady();
    }
}
