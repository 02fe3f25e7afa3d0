/*
 * Declares string accessors: label and value read-write, title and subtitle read-only, text
 * write-only.
 */
package o;

public interface StringStore {
    String getLabel();

    String getSubtitle();

    String getTitle();

    String getValue();

    void setLabel(String label);

    void setText(String text);

    void setValue(String value);
}
