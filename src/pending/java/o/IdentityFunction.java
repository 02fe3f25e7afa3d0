/*
 * Function that returns its argument unchanged, including null.
 */
package o;

public final class IdentityFunction implements ValueFunction {
    @Override
    public final Object apply(Object obj) {
        return obj;
    }
}
