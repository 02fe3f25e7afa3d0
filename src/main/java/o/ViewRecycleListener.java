/*
 * Single-method listener that receives a RecycledEntry through onRecycled.
 */
package o;

public interface ViewRecycleListener {
    void onRecycled(RecycledEntry entry);
}
