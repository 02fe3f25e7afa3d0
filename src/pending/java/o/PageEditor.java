package o;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Set;

/**
 * Editable view of a document.
 * Adds editing methods on top of the basic {@link PageView}: page selection, page manipulation,
 * undo/redo, import, export and saving.
 */
public interface PageEditor extends PageView {

  /**
   * Returns the document editing manager.
   *
   * @return the {@link DocumentEditingManager} instance
   */
  DocumentEditingManager getDocumentEditingManager();

  /**
   * Checks whether the document is empty.
   *
   * @return true if the document is empty; false otherwise
   */
  boolean isDocumentEmpty();

  /**
   * Undoes the last edit.
   *
   * @return list of undone edit actions
   */
  List<EditAction> undo();

  /**
   * Redoes the last undone edit.
   *
   * @return list of redone edit actions
   */
  List<EditAction> redo();

  /**
   * Saves the document.
   *
   * @param context the context used during the save operation
   * @param view a view used by the save operation
   */
  void performSaving(Context context, View view);

  /**
   * Retrieves the set of currently selected pages in the view.
   *
   * @return a set of selected page indices
   */
  Set<Integer> getSelectedPages();

  /**
   * Rotates all currently selected pages in the view.
   */
  void rotateSelectedPages();

  /**
   * Duplicates all currently selected pages in the view.
   */
  void duplicateSelectedPages();

  /**
   * Removes all selected pages from the document.
   */
  void removeSelectedPages();

  /**
   * Imports a document into the current document.
   *
   * @param context the context used to request the import
   */
  void importDocument(Context context);

  /**
   * Exports all currently selected pages.
   *
   * @param context the context used for the export
   */
  void exportSelectedPages(Context context);

  /**
   * Checks whether there are actions to redo.
   *
   * @return true if there is at least one action available for redo; false otherwise
   */
  boolean isRedoEnabled();

  /**
   * Checks whether there are actions to undo.
   *
   * @return true if there is at least one action available for undo; false otherwise
   */
  boolean isUndoEnabled();

  /**
   * Checks whether pages can be exported.
   *
   * @return true if export is allowed; false otherwise
   */
  boolean isExportEnabled();
}
