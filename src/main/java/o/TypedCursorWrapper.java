/*
 * Wraps a TypedCursor so that standard CursorWrapper behaviour applies, while column types and the
 * wrapped cursor come from the typed delegate.
 */
package o;

import android.database.Cursor;
import android.database.CursorWrapper;

public class TypedCursorWrapper extends CursorWrapper implements TypedCursor {

    private final TypedCursor delegate;

    public TypedCursorWrapper(final TypedCursor c) {
        super(c);
        this.delegate = c;
    }

    @Override
    public int getType(final int columnIndex) {
        return this.delegate.getType(columnIndex);
    }

    @Override
    public Cursor getWrappedCursor() {
        return this.delegate;
    }
}
