/*
 * Pairs a name with a string-to-string attribute map, both exposed as final fields; as a
 * LabeledItem it reports an empty label and description.
 */
package o;

import java.util.Map;

public class NamedAttributes implements LabeledItem {
  public final String name;
  public final Map<String, String> attributes;

  public NamedAttributes(String name, Map<String, String> attributes) {
    this.name = name;
    this.attributes = attributes;
  }

  @Override
  public final String getLabel() {
    return "";
  }

  @Override
  public final String getDescription() {
    return "";
  }
}
