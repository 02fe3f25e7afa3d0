/*
 * Callback contract with an enable flag plus start and stop calls.
 */
package o;

public interface SimpleCallback {
    void setEnabled(boolean z);

    void start();

    void stop();
}
