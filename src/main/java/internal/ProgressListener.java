/*
 * Receives progress updates as long values, then a finished signal.
 */
package internal;

public interface ProgressListener {
    void onProgress(long value);

    void onFinished();
}
