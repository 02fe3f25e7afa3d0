/*
 * Single-method interface for objects that supply a text string.
 */
package o;

public interface TextSource {
    String getText();
}
