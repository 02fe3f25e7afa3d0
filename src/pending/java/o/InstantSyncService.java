package o;

/**
 * Service interface for instant synchronization.
 *
 */
public interface InstantSyncService extends DocumentDataSource {

  /**
   * Sets the delay for syncing local changes.
   */
  void setDelayForSyncingLocalChanges(long delayMs);

  /**
   * Add a listener to this instant service.
   *
   * @param listener the listener to add.
   */
  void addInstantDocumentListener(InstantDocumentListener listener);

  /**
   * Remove a listener from this instant service.
   *
   * @param listener the listener to remove.
   */
  void removeInstantDocumentListener(InstantDocumentListener listener);

  /**
   * Starts syncing annotations.
   *
   * @return the asynchronous result of the sync.
   */
  AsyncResult<AnnotationSyncResult> syncAnnotationsAsync();

  /**
   * Sets whether to automatically listen to changes on the server.
   */
  void setListenToServerChanges(boolean enable);

  /**
   * Should be called whenever the connectivity of the host application changes.
   *
   * @param connected Whether we should be connected or not.
   */
  void notifyConnectivityChanged(boolean connected);

  /**
   * @return the instant document descriptor.
   */
  InstantDocumentDescriptor getInstantDocumentDescriptor();

  /**
   * Returns the instant client.
   */
  InstantClient getInstantClient();

}
