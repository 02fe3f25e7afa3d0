/*
 * Callbacks for a tracked motion: begin, position updates, and finish.
 */
package app;

public interface TrackingListener {
    void begin(float x, float y);

    void finish(float x, float y, float v);

    void update(float x, float y);
}
