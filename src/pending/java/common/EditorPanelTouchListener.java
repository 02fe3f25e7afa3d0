/*
 * Touch listener for an EditorPanel. When the panel has an active editor, it calls ce.e on the
 * panel and then editorListener.a(true). It always returns false, so the touch continues to the
 * view's own handling.
 */
package common;

import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.internal.ce;

public final class EditorPanelTouchListener implements View.OnTouchListener {
    private EditorPanel decorator;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.decorator.activeEditor != null) {
            ce.e(this.decorator);
            this.decorator.editorListener.a(true);
        }
        return false;
    }

    public EditorPanelTouchListener(EditorPanel panel) {
        this.decorator = panel;
    }
}
