/*
 * Defines a component tied to a MenuBuilder. It is set up with a context and a menu, handles
 * events and groups, reports its mode and whether it is showing, and saves or restores its state
 * as a Parcelable.
 */
package o;

import android.content.Context;
import android.os.Parcelable;

public interface DialogStateHolder {

    /**
     * Receives state-change callbacks and is asked whether a menu should show.
     */
    public interface Listener {
        void onStateChanged(MenuBuilder menu, boolean updated);

        boolean shouldShow(MenuBuilder menu);
    }

    boolean dispatch(DialogEvent event);

    int getMode();

    boolean handle(DialogEvent event);

    boolean handle(MenuGroup group);

    boolean isShowing();

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setActive(boolean active);

    void setListener(Listener listener);

    void setup(Context context, MenuBuilder menu);

    void setVisible(MenuBuilder menu, boolean visible);
}
