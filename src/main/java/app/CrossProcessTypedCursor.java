/*
 * Adapts a SQLCipher cursor to Android's CrossProcessCursor by wrapping it; windows are filled on
 * request by SQLCipher's DatabaseUtils rather than held.
 */
package app;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

public final class CrossProcessTypedCursor extends net.sqlcipher.CursorWrapper implements CrossProcessCursor {
    public CrossProcessTypedCursor(net.sqlcipher.Cursor typedCursor) {
        super(typedCursor);
    }

    @Override
    public final void fillWindow(int position, CursorWindow cursorWindow) {
        // Copies rows from this wrapper, starting at position, into the caller's window.
        net.sqlcipher.DatabaseUtils.cursorFillWindow(this, position, cursorWindow);
    }

    // No window is held; rows are copied on demand through fillWindow
    @Override
    public final CursorWindow getWindow() {
        return null;
    }

    /**
     * Returning true accepts every position change with no extra work.
     */
    @Override
    public final boolean onMove(int oldPosition, int newPosition) {
        return true;
    }
}
