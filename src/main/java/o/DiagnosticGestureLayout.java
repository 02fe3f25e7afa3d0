/*
 * Frame layout that watches the touches headed for its children for two-finger taps and, after a
 * short run of them, opens DiagnosticsActivity. onInterceptTouchEvent feeds each event to
 * GestureListener, which counts taps in touchCount, and ResetHandler zeroes that count once 200 ms
 * pass without a new tap. If the shared DiagnosticSession is signed in, the activity starts at
 * once. Otherwise a sign-in dialog is shown, and its onPasswordMatched callback signs the session
 * in and starts the activity.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class DiagnosticGestureLayout extends FrameLayout implements DiagnosticSignInDialogFragment.PasswordMatchListener {
    /**
     * Static and shared by every instance, so signing in through one layout lets all of them skip
     * the dialog.
     */
    protected static final DiagnosticSession gate = DiagnosticSession.INSTANCE;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view.
     */
    protected Handler resetHandler = new ResetHandler();
    protected int touchCount = 0;
    private GestureListener touchListener = new GestureListener();
    private List<String> allowedNavIds = Arrays.asList("nav_document", "nav_slide");

    public DiagnosticGestureLayout(Context context) {
        super(context);
    }

    public DiagnosticGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagnosticGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Passes the root view, whose context is checked for PrireRoActivity. Returning true
        // intercepts the gesture, so child views get a cancel event and stop receiving it.
        return this.touchListener.onTouch(getRootView(), ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onPasswordMatched(Context context) {
        // The session is marked first so the next gesture opens diagnostics without asking again.
        gate.setSignedIn(true);
        Intent intent = new Intent(context, DiagnosticsActivity.class);
        context.startActivity(intent);
    }

    public final class ResetHandler extends Handler {
        private DiagnosticGestureLayout owner;

        protected ResetHandler() {
            this.owner = DiagnosticGestureLayout.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            this.owner.touchCount = 0;
        }
    }

    public final class GestureListener implements OnTouchListener {
        private DiagnosticGestureLayout owner;

        protected GestureListener() {
            this.owner = DiagnosticGestureLayout.this;
        }

        // Counts two-finger taps; the third one within 200 ms of the previous opens diagnostics.
        @Override
        public final boolean onTouch(View widget, MotionEvent event) {
            int action = event.getActionMasked();
            int pointerCount = event.getPointerCount();
            // Only a pointer-up (6, ACTION_POINTER_UP) with exactly two pointers, the moment one
            // of two fingers lifts, counts. Every other event passes through to the children.
            if (action != 6 || pointerCount != 2) {
                return false;
            }
            if (widget.getContext() instanceof PrireRoActivity) {
                FragmentManager fm = ((PrireRoActivity) widget.getContext()).getSupportFragmentManager();
                // When the top back-stack entry is named nav_document or nav_slide, the tap is
                // neither counted nor consumed.
                if (fm.getBackStackEntryCount() > 0) {
                    int size = fm.getBackStackEntryCount();
                    int index = size - 1;
                    FragmentManager.BackStackEntry bs = fm.getBackStackEntryAt(index);
                    String name = bs.getName();
                    if (this.owner.allowedNavIds.contains(name)) {
                        return false;
                    }
                }
            }
            // After opening, the count stays at 2 until the pending reset fires, so further taps
            // in that window open again.
            if (this.owner.touchCount == 2) {
                if (DiagnosticGestureLayout.gate.isSignedIn()) {
                    Context context = this.owner.getContext();
                    Intent intent = new Intent(context, DiagnosticsActivity.class);
                    context.startActivity(intent);
                } else {
                    DiagnosticGestureLayout layout = this.owner;
                    // This branch requires the context to be a PrireRoActivity. The check above
                    // only guards the back-stack lookup.
                    PrireRoActivity prireRoContext = (PrireRoActivity) layout.getContext();
                    FragmentManager fm2 = prireRoContext.getSupportFragmentManager();
                    DiagnosticSignInDialogFragment signInDialogFragment = DiagnosticSignInDialogFragment.newInstance(layout);
                    FragmentTransaction ft = fm2.beginTransaction();
                    String tag = "diagnostic_sign_in_dialog";
                    // Removing an earlier dialog with the same tag in this transaction keeps a
                    // single sign-in dialog. show then commits the transaction.
                    Fragment prevDialog = fm2.findFragmentByTag(tag);
                    if (prevDialog != null) {
                        ft.remove(prevDialog);
                    }
                    signInDialogFragment.show(ft, tag);
                }
                return true;
            }
            // Each counted tap removes the pending reset and posts a new one, restarting the
            // window. Example: taps at 0, 150 and 300 ms give counts 1 and 2 and then open. A gap
            // over 200 ms lets the reset zero the count first.
            DiagnosticGestureLayout.this.touchCount++;
            DiagnosticGestureLayout.this.resetHandler.removeMessages(0);
            DiagnosticGestureLayout.this.resetHandler.sendEmptyMessageDelayed(0, 200);
            return true;
        }
    }
}
