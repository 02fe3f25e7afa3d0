/*
 * PDF URI action holding a uri string, with or without sub-actions; equality and hashing depend
 * only on uri.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class UriAction extends PdfAction
{
  public final String uri;
  
  /**
   * Leaves sub-actions to the PdfAction no-argument constructor.
   */
  public UriAction(String uri)
  {
    this.uri = uri;
  }
  
  public UriAction(String uri, List<PdfAction> subActions)
  {
    super(subActions);
    this.uri = uri;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof UriAction)) {
      return false;
    }
    UriAction other = (UriAction)obj;
    String str = uri;
    String otherUri = other.uri;
    boolean result = false;
    // Null-safe comparison: a non-null uri matches only an equal string, and a null uri matches
    // only another null, so null against "a" gives false.
    if (str != null)
    {
      boolean matches = result;
      if (str.equals(otherUri)) {
        matches = true;
      }
      return matches;
    }
    if (otherUri == null) {
      result = true;
    }
    return result;
  }
  
  @Override
  public final int hashCode()
  {
    String str = uri;
    // A null uri hashes to 0, consistent with equals treating two nulls as equal.
    if (str != null) {
      return str.hashCode();
    }
    return 0;
  }
  
  @Override
  public final ActionType getType()
  {
    return ActionType.URI;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = v.a("UriAction{uri='");
    builder.append(uri);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
