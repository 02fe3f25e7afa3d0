/*
 * Removes the wrapped OverlayView from its container field when run; if that container is null,
 * running does nothing.
 */
package app;

public final class RemoveViewRunnable implements Runnable {
    private OverlayView view;

    public RemoveViewRunnable(OverlayView regUtils) {
        this.view = regUtils;
    }

    public void run() {
        OverlayView regUtils = this.view;
        if (regUtils.container != null) {
            regUtils.container.removeView(regUtils);
        }
    }
}
