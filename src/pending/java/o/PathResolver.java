/*
 * Resolves path segments for Map objects and for the self and current keys: findGetter picks a
 * getter for each object and key, and toIterator exposes iterables and iterators for traversal.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public abstract class PathResolver implements PathAccess.Resolver {
    private static PathAccess.Getter mapGetter = new PathAccess.Getter() {
        public Object get(Object object, String string) throws Exception {
            Map<String, Object> map = (Map<String, Object>) object;
            // Absent keys yield PathKeys.MISSING, so a key mapped to null stays distinct from a
            // missing key.
            return map.containsKey(string) ? map.get(string) : PathKeys.MISSING;
        }
    };
    private static PathAccess.Getter identityGetter = new PathAccess.Getter() {
        public Object get(Object object, String string) throws Exception {
            return object;
        }
    };

    public Iterator<?> toIterator(Object object) {
        if (object instanceof Iterable) {
            return ((Iterable<?>) object).iterator();
        }
        if (object instanceof Iterator) {
            return (Iterator<?>) object;
        }
        return null;
    }

    public PathAccess.Getter findGetter(Object object, String string) {
        // Keys are compared by reference, so only the PathKeys constants themselves select the
        // identity getter; null means no getter applies.
        if (string == PathKeys.SELF_KEY) {
            return identityGetter;
        }
        if (string == PathKeys.CURRENT_KEY) {
            return identityGetter;
        }
        if (object instanceof Map) {
            return mapGetter;
        }
        return null;
    }
}
