/*
 * Declares one accessor through which an implementer hands out its Info.
 */
package o;

public interface InfoProvider<T> {
    Info<T> getInfo();
}
