/*
 * Tears down a CachedWebView sent as a message's obj on the handler's looper, unless the view is
 * retained: its cache and content are cleared, it is detached from any ViewGroup parent, and only
 * then is it destroyed.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;

final class ViewRecycleHandler extends Handler {
    ViewRecycleHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        CachedWebView viewContainer = (CachedWebView) message.obj;
        if (viewContainer.isRetained()) {
            return;
        }
        viewContainer.clearCache(false);
        viewContainer.clearView();
        ViewParent parent = viewContainer.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
        }
        viewContainer.destroy();
    }
}
