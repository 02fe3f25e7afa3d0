/*
 * IMPORT_DATA PDF action that carries only the sub-actions handed to the PdfAction base.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class ImportDataAction extends PdfAction
{
  public ImportDataAction(List<PdfAction> subActions)
  {
    super(subActions);
  }
  
  @Override
  public final ActionType getType()
  {
    return ActionType.IMPORT_DATA;
  }
}
