/*
 * Read-only byte source with a title, an id, a size, ranged reads and release.
 */
package o;

public interface BinaryContent {
    byte[] EMPTY = new byte[0];

    String getTitle();

    String getUid();

    byte[] readBytes(long offset, long length);

    void release();

    long getSize();
}
