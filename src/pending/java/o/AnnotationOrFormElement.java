/*
 * Each constructor sets one of an annotation or a form element and leaves the other field null, so
 * either kind can travel in one type. Equality and hashing combine both fields, so two wrappers
 * match only when they hold equal objects in the same slot.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class AnnotationOrFormElement {
   public final Annotation annotation;
   public final FormElement formElement;

   public AnnotationOrFormElement(Annotation annotation) {
      ik.a(annotation, "annotation");
      this.annotation = annotation;
      this.formElement = null;
   }

   public AnnotationOrFormElement(FormElement formElement) {
      ik.a(formElement, "formElement");
      this.formElement = formElement;
      this.annotation = null;
   }

   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof AnnotationOrFormElement)) {
         return false;
      } else {
         AnnotationOrFormElement that = (AnnotationOrFormElement)other;
         // Objects.equals counts two null fields as equal, so the empty slot never causes a
         // mismatch.
         if(!Objects.equals(this.annotation, that.annotation) || !Objects.equals(this.formElement, that.formElement)) {
            result = false;
         }

         return result;
      }
   }

   public final int hashCode() {
      return Objects.hash(new Object[]{this.annotation, this.formElement});
   }
}
