/*
 * Models a PDF hide action holding target references and a shouldHide flag, and resolves those
 * targets to annotations of a document. Resolution first returns a cached list if one was set
 * through setCachedAnnotations. Otherwise named targets are matched against form elements, and
 * unnamed ones are looked up by id through the annotation provider. The result is wrapped in a
 * single-item Observable, and the static wrapper lets callers skip the checked exception.
 */
package o;

import android.text.TextUtils;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class HideAction extends PdfAction {
   /**
    * Set only by setCachedAnnotations; when non-null it short-circuits target resolution.
    */
   private List<PdfAnnotation> cachedAnnotations;
   public final boolean shouldHide;
   public final List<v1> targets;

   public HideAction(final List<v1> targets, final boolean shouldHide, final List<PdfAction> subActions) {
      super(subActions);
      this.shouldHide = shouldHide;
      this.targets = targets;
   }

   public static void setCachedAnnotations(final HideAction action, final List annotations) {
      action.cachedAnnotations = annotations;
   }

   private AnnotationObservable getTargetAnnotations(final InternalPdfDocument document) throws Exception {
      // Reads the cache under this object's lock; the resolved list is never stored back into it
      // here.
      synchronized (this) {
         final List<PdfAnnotation> cached = this.cachedAnnotations;
         if (cached != null) {
            return Observable.just(cached);
         }
      }
      final List<v1> targetList = this.targets;
      // A set, so an annotation matched by several targets, or by both name and id, appears once.
      final HashSet annotations = new HashSet<>(targetList.size());
      // Named targets are matched only when this flag is true; otherwise they add nothing.
      final boolean formsEnabled = uf.j().i();
      final List<v1> idTargetList = this.targets;
      final AbstractCollection<Integer> targetIds = new HashSet<>(idTargetList.size());
      for (final v1 target : this.targets) {
         final String targetName = target.a();
         // Targets without a name are resolved through their id.
         if (TextUtils.isEmpty(targetName)) {
            targetIds.add(target.c());
            continue;
         }
         if (formsEnabled) {
            for (final FormElementInfo element : document.getFormProvider().getFormElements()) {
               // An element matches if any of its four names equals the target name ignoring case,
               // for example a target "Name" matching a field named "name".
               if (!element.getFormField().fullyQualifiedName.equalsIgnoreCase(targetName)
                     && !element.getFormField().name.equalsIgnoreCase(targetName)
                     && !element.getName().equalsIgnoreCase(targetName)
                     && !element.getFullyQualifiedName().equalsIgnoreCase(targetName)) {
                  continue;
               }
               annotations.add(element.annotation);
            }
         }
      }
      // Skips the provider call when every target had a name.
      if (!targetIds.isEmpty()) {
         annotations.addAll(document.getAnnotationProvider().getAnnotations(targetIds));
      }
      // The list follows hash-set order, not the order of targets.
      return Observable.just(new ArrayList(annotations));
   }

   /**
    * Lets callers use the lookup without declaring its checked exception; any throwable passes
    * through unchanged.
    */
   public static AnnotationObservable getTargetAnnotations(final HideAction action, final InternalPdfDocument document) {
      try {
         return action.getTargetAnnotations(document);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final boolean equals(final Object other) {
      boolean defaultResult = true;
      boolean result;
      if (this == other) {
         result = true;
      } else {
         result = defaultResult;
         if (!(other instanceof HideAction)) {
            return false;
         }

         final HideAction action = (HideAction)other;
         // Compares only shouldHide and targets, the same fields hashCode uses; the cache is
         // ignored.
         if (this.shouldHide != action.shouldHide || !Objects.equals(this.targets, action.targets)) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.shouldHide, this.targets);
   }

   @Override
   public final ActionType getType() {
      return ActionType.HIDE;
   }

   @Override
   public final String toString() {
      final StringBuilder builder = v.a("HideAction{shouldHide=");
      builder.append(this.shouldHide);
      builder.append(", targets=");
      builder.append(this.targets);
      builder.append('}');
      return builder.toString();
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      throw (T) thrown;
   }
}
