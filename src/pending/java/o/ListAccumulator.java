/*
 * Adds the second argument to the first, which must be a List.
 */
package o;

import java.util.List;

public final class ListAccumulator implements ValueAccumulator {
    @Override
    public final void accept(Object obj, Object obj2) {
        ((List) obj).add(obj2);
    }
}
