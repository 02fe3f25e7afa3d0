/*
 * Converts untyped Object values into Boolean, float, long, int, String, List and Map results,
 * most in two forms: one that returns null on failure and one that returns a fallback value. The
 * numeric conversions all go through the private parseFloat or parseLong. Those accept a Number or
 * a String and throw NumberFormatException for anything else. The public wrappers catch that
 * exception, log it through AppLog and fall back. The instance side only writes string pairs into
 * cacheSmall.
 */
package com.prirero.android.helpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.AppLog;
import common.Caches;

public final class CouchTyper {
    /**
     * Tags every AppLog message written by this class.
     */
    private static String TAG = "CouchTyper";
    public String name = null;
    public final Caches.BoundedCache cacheSmall = new Caches.BoundedCache(1024);
    public final Caches.BoundedCache cacheLarge = new Caches.BoundedCache(8192);

    /**
     * A Boolean is returned as is, and a String is parsed with Boolean.valueOf. So only "true" in
     * any letter case gives true, and any other text, "yes" or "1" included, gives false rather
     * than null. Other types, such as the Integer 1, are logged as a warning and give null.
     */
    public static Boolean toBooleanOrNull(Object object) {
        if (object == null) { return null; }
        else if (object instanceof Boolean) {
            return (Boolean) object;
        } else if (object instanceof String) {
            return Boolean.valueOf((String) object);
        }

        AppLog.warn(TAG, "Can't convert raw object to Boolean : " + object);
        return null;
    }

    /**
     * Only null input or an unconvertible type yields defvalue, since a String always parses to
     * true or false.
     */
    public static boolean toBoolean(Object object, boolean defvalue) {
        final Boolean val = toBooleanOrNull(object);
        if (val != null) {
            return val;
        } else {
            return defvalue;
        }
    }

    /** A row's number text as a float ("3.7" gives 3.7), or null when it is not one. */
    public static Float parseNumber(String text) {
        return toFloatOrNull(text);
    }

    /** As toBooleanOrNull. */
    public static Boolean toBoolean(Object object) {
        return toBooleanOrNull(object);
    }

    /** A rendered flag ("true" in any case gives true), or null when the text is empty. */
    public static Boolean parseBoolean(String text) {
        return text == null || text.isEmpty() ? null : Boolean.valueOf(text);
    }

    /**
     * Null returns null without logging. "abc" or a Boolean makes parseFloat throw, which is
     * logged as an error and gives null.
     */
    public static Float toFloatOrNull(Object object) {
        float val;

        if (object == null) { return null; }

        try {
            val = parseFloat(object);
        } catch (NumberFormatException e){
            AppLog.error(TAG, "Can't convert raw object to Float : " + object, e);
            return null;
        }

        return val;
    }

    /**
     * Unlike toFloatOrNull, null and failures give 1.0f: "abc" logs an error and returns 1.0f.
     */
    public static float toFloat(Object object) {
        float defvalue = 1.0f;

        if (object == null) { return defvalue; }

        try {
            return parseFloat(object);
        } catch (NumberFormatException e){
            AppLog.error(TAG, "Can't convert raw object to float : " + object + "; use default value: " + defvalue, e);
        }
        return defvalue;
    }

    /**
     * A Number is narrowed with floatValue, and a String is parsed with Float.parseFloat. Both
     * public callers return before the null check here is reached.
     */
    private static float parseFloat(Object  object) throws NumberFormatException {
        float val;
        if (object == null) {
            throw new NumberFormatException("Object to parse is null");
        }
        else if (object instanceof Number) {
            val = ((Number)object).floatValue();
        } else if (object instanceof String) {
            val = Float.parseFloat((String)object);
        } else {
            throw new NumberFormatException("Raw object can't be converted to float: " + object);
        }

        return val;
    }

    /**
     * A Number is truncated by longValue, so the Double 3.7 gives 3. A String must be a whole
     * number for Long.parseLong, so "3.7" throws and the callers fall back.
     */
    private static long parseLong(Object  object) throws NumberFormatException {
        long val;
        if (object == null) {
            throw new NumberFormatException("Object to parse is null");
        }
        else if (object instanceof Number) {
            val = ((Number)object).longValue();
        } else if (object instanceof String) {
            val = Long.parseLong((String)object);
        } else {
            throw new NumberFormatException("Raw object can't be converted to long: " + object);
        }

        return val;
    }

    public static Long toLongOrNull(Object object) {
        long val = 0;
        if (object == null) { return null; }

        try {
            val = parseLong(object);
        } catch (NumberFormatException e){
            AppLog.error(TAG, "Can't convert raw object to Long : " + object, e);
            return null;
        }

        return val;
    }

    public static long toLong(Object object, long defaultValue) {
        if (object == null) { return defaultValue; }

        try {
            return parseLong(object);
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "Can't convert raw object to long : " + object + "; use default value: " + defaultValue, e);
            return defaultValue;
        }
    }

    public static Integer toIntegerOrNull(Object object) {
        int val;
        if (object == null) { return null; }

        try {
            // The long is narrowed to int, keeping its low 32 bits: "4294967297" parses to
            // 4294967297L and becomes 1, with no error logged.
            val = (int)parseLong(object);
        } catch (NumberFormatException e){
            AppLog.error(TAG, "Can't convert raw object to Integer : " + object, e);
            return null;
        }

        return val;
    }

    public static int toInt(Object object, int defaultValue) {
        if (object == null) { return defaultValue; }

        try {
            return (int)parseLong(object);   // parsed as long, then narrowed to int
        } catch (NumberFormatException e){
            AppLog.error(TAG, "Can't convert raw object to int : " + object + "; use default value: " + defaultValue, e);
        }
        return defaultValue;
    }

    public static String toStringOrEmpty(Object object) {
        if (object == null) { return ""; }
        else return object.toString();
    }

    /**
     * A List is returned as the same object with an unchecked cast, so its elements are not
     * checked against T. Any other value is wrapped in an immutable one-element list, and null
     * gives an immutable empty list.
     */
    public static <T> List<T> toList(Object object) {
        if (object == null) {return Collections.emptyList();}
        else if( object instanceof List ) {
            return (List<T>)object;
        } else {
            return Collections.singletonList((T)object);
        }
    }

    /**
     * Takes index 0 of a List, so an empty list throws IndexOutOfBoundsException. A non-list, null
     * included, is returned as itself.
     */
    public static <T> T firstElement(Object object) {
        if (object instanceof List) {
            return (T)((List<?>)object).get(0);
        } else {
            return (T)object;
        }
    }

    /**
     * The cast checks only that the object is a Map, not its key and value types. A non-Map throws
     * ClassCastException, which is logged only when err is LOG; null is returned either way.
     */
    public static<K,V> Map<K,V> toMap(Object object, FAIL err) {
        if (object == null) {return null;}
        try {
            return (Map<K,V>)object;
        } catch (ClassCastException ex){
            if (err == FAIL.LOG) {
                AppLog.error(TAG, "Can't convert raw object to Map : " + object, ex);
            }
            return null;
        }
    }

    public static<K,V> Map<K,V> toMapOrEmpty(Object object) {
        Map<K,V> map = toMap(object, FAIL.LOG);   // default is to log the failure
        // Null input or a non-Map gives an immutable empty map, never null.
        if (map == null) {map = Collections.emptyMap();}
        return map;
    }

    final public void put(String key, String value) {
        cacheSmall.put(key, value);
    }

    /**
     * Chooses whether toMap logs a failed cast (LOG) or returns null silently (SKIP).
     */
    public enum FAIL {
        LOG,
        SKIP
    }
}
