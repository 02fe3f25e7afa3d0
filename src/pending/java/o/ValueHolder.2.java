/*
 * Bodyless final subclass adding nothing to BaseValueHolder's behavior.
 */
package o;

public final class ValueHolder<T> extends BaseValueHolder<T> {
}
