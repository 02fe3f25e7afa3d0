/*
 * Type annotation kept at runtime that carries an array of int ids, with a default value of -1
 * when none is given.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ResourceIds {
    int[] values();

    int defaultValue() default -1;
}
