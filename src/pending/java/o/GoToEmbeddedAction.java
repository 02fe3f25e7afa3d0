/*
 * Immutable value for a go-to-embedded action: a PDF path, a target page index and a new-window
 * flag, with the sub-actions passed to the superclass. equals, hashCode and toString all use just
 * these three fields, so two actions that differ only in sub-actions compare equal.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class GoToEmbeddedAction extends BaseAction {
   public final String pdfPath;
   public final int pageIndex;
   public final boolean newWindow;

   @Override
   public final ActionType getType() {
      return ActionType.GOTO_EMBEDDED;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GoToEmbeddedAction)) {
         return false;
      } else {
         GoToEmbeddedAction action = (GoToEmbeddedAction)other;
         if (this.pageIndex != action.pageIndex) {
            return false;
         } else if (this.newWindow != action.newWindow) {
            return false;
         } else if (this.pdfPath != null) {
            return this.pdfPath.equals(action.pdfPath);
         } else {
            return action.pdfPath == null;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: null path, page 2 and newWindow true give (0*31+2)*31+1 = 63.
      int result = this.pdfPath != null ? this.pdfPath.hashCode() : 0;
      result = result * 31 + this.pageIndex;
      return result * 31 + (this.newWindow ? 1 : 0);
   }

   @Override
   public final String toString() {
      return "GoToEmbeddedAction{pdfPath='" + this.pdfPath + '\'' + ", pageIndex=" + this.pageIndex + ", newWindow=" + this.newWindow + '}';
   }

   public GoToEmbeddedAction(String pdfPath, int pageIndex, boolean newWindow, List<BaseAction> subActions) {
      super(subActions);
      this.pdfPath = pdfPath;
      this.pageIndex = pageIndex;
      this.newWindow = newWindow;
   }
}
