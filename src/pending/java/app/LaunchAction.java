/*
 * PDF launch action holding a target path and sub-actions; equality and hashing look only at path,
 * so two launches with the same path but different sub-actions compare equal.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class LaunchAction extends PdfAction
{
  public final String path;
  
  public LaunchAction(String path, List<PdfAction> subActions)
  {
    super(subActions);
    this.path = path;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LaunchAction)) {
      return false;
    }
    LaunchAction other = (LaunchAction)obj;
    // Objects.equals makes two null paths equal, matching Objects.hash, which also accepts null.
    return Objects.equals(path, other.path);
  }
  
  @Override
  public final int hashCode()
  {
    return Objects.hash(new Object[] { path });
  }
  
  @Override
  public final ActionType getType()
  {
    return ActionType.LAUNCH;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = v.a("LaunchAction{path='");
    builder.append(path);
    builder.append('\'');
    builder.append("} ");
    return builder.toString();
  }
}
