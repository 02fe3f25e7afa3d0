package o;

/**
 * Looks up embedded files by file name.
 */
public interface ViewEvent$Status {
    /**
     * The lookup result is delivered through the returned AsyncResult.
     */
    AsyncResult<ViewEvent$Interface> getEmbeddedFileWithFileNameAsync(String name, boolean ok);
}
