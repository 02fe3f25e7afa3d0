package app;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceNameHelper {

    // Per class cache of field name to non-zero int value
    private static Map<Class<?>, Map<String, Integer>> identifierCache = new ConcurrentHashMap();

    // Joins the path segments with '_' and turns the result into a lower-case resource name
    private static String toResourceName(String str) {
        File file = new File(str);
        // Segments are collected leaf first, so the loop below walks them in reverse.
        List arrayList = new ArrayList();
        do {
            arrayList.add(file.getName());
            file = file.getParentFile();
        } while (file != null);
        StringBuffer stringBuffer = new StringBuffer();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("_");
            }
            stringBuffer.append((String) arrayList.get(size));
        }
        // Locale.US keeps lower-casing the same on every device locale. "+" becomes "plus", so
        // "GMT+1" turns into "gmt_plus1".
        return stringBuffer.toString().replace('-', '_').replace("+", "plus").toLowerCase(Locale.US);
    }

    public static String toJodaResourceName(String str) {
        // Example: "Europe/Paris" gives "joda_europe_paris".
        return "joda_" + toResourceName(str);
    }

    // Reads a static int field by name; returns 0 when it is missing or unreadable
    public static int getIdentifier(Class<?> cls, String str) {
        Map concurrentHashMap;
        if (identifierCache.containsKey(cls)) {
            concurrentHashMap = (Map) identifierCache.get(cls);
        } else {
            concurrentHashMap = new ConcurrentHashMap();
            identifierCache.put(cls, concurrentHashMap);
        }
        if (concurrentHashMap.containsKey(str)) {
            return ((Integer) concurrentHashMap.get(str)).intValue();
        }
        try {
            // getInt(null) reads static fields only. An instance or non-int field throws, and the
            // catch returns 0.
            int i = cls.getField(str).getInt(null);
            // Zero is never cached, so a missing field is looked up again by reflection on every
            // call.
            if (i != 0) {
                concurrentHashMap.put(str, Integer.valueOf(i));
            }
            return i;
        } catch (Exception e) {
            return 0;
        }
    }
}
