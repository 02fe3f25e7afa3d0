// Stand-in for PSPDFKit (not served): the property map of an annotation, read and written by
// numeric key (1 page index, 7 creation date, 10 colour).
package o;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationProperties {
    public static final int PAGE_INDEX = 1;
    public static final int CREATED = 7;
    public static final int COLOR = 10;

    private final Map<Integer, Object> values = new HashMap<>();

    /** The int stored under key, or defaultValue. */
    public int a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** Stores value under key. */
    public void a(int key, Object value) {
        values.put(key, value);
    }

    /** The value stored under key, or null. */
    public Object c(int key) {
        return values.get(key);
    }

    /** The date stored under key, or null. */
    public Date b(int key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }
}
