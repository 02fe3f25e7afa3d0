package o;

/**
 * Receives the data source whose document info changes were saved.
 */
public interface DocumentInfoChangeListener {
    void onDocumentInfoChangesSaved(DocumentDataSource documentDataSource);
}
