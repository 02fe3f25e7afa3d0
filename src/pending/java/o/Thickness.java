/*
 * Adds default, minimum and maximum thickness values to annotation defaults, with a builder setter
 * for the default.
 */
package o;

public interface Thickness extends AnnotationDefaults
{
    float getDefaultThickness();

    float getMinThickness();

    float getMaxThickness();

    public interface Builder<T> extends AnnotationDefaults.Builder<T>
    {
        T setDefaultThickness(float p0);
    }
}
