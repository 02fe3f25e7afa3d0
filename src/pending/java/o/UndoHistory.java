package o;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Provides undo/redo functionality.
 */
public interface UndoHistory {

    /**
     * Reverts the last edit which was applied.
     *
     * @throws UndoEditFailedException If the edit can't be undone for some reason.
     */
    void undo() throws UndoEditFailedException;

    /**
     * Re-applies the last edit which was reverted.
     *
     * @throws RedoEditFailedException If the edit can't be redone for some reason.
     */
    void redo() throws RedoEditFailedException;

    /**
     * @return True if undo can be called, false otherwise.
     */
    boolean canUndo();

    /**
     * @return True if redo can be called, false otherwise.
     */
    boolean canRedo();

    /**
     * Registers a listener for changes to this history.
     */
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    /**
     * Unregisters a listener added with addOnUndoHistoryChangeListener.
     */
    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);
}
