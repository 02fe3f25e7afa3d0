/*
 * Single-item consumer callback whose accept method may throw a checked exception.
 */
package o;

public interface ThrowingConsumer<T> {

  void accept(T item) throws Exception;

}
