/*
 * Mutable holder of a file name, an embedded payload and an id.
 */
package o;

public class ViewEvent$LoadingType {
    public String fileName;
    public EmbeddedPayload payload;
    public String id;
}
