/*
 * Supplies a new, empty ArrayList on each get call.
 */
package o;

import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return new ArrayList();
    }
}
