package o;

import android.database.Cursor;

/**
 * A Cursor that can report a type for each column index.
 */
public interface TypedCursor extends Cursor {

	/**
	 * Returns the type of a column in this cursor.
	 * 
	 * @param columnIndex The column index
	 * @return the column type
	 */
	@Override
	int getType(int columnIndex);

}
