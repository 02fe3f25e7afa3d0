/*
 * Gives a member names that are computed on demand and classes that are loaded on demand.
 * resolveName caches one string per format slot in a soft-referenced array of three slots and
 * calls computeName on a miss. Class lookups take '-'-separated segments of the descriptor and
 * resolve them through ClassLookup, using this class's loader, which is stored on first use.
 */
package app;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

abstract class TypeResolver implements NamedMember {
    /**
     * This flag is static, so once creating a cache throws, caching stays off for every resolver.
     */
    private static boolean cacheEnabled = true;
    private Cache cache;
    private String descriptor;
    String name;
    int index = -1;
    private ClassLoader classLoader = null;
    String label;
    private Class resolved;

    protected abstract String computeName(NameFormat format);

    interface Cache {
        String get(int i);

        void put(int i, String str);
    }

    static final class SoftCache implements Cache {
        private SoftReference ref;

        @Override // app.TypeResolver.Cache
        public final String get(int i) {
            // The array may have been reclaimed; a null array counts as a miss, and put recreates
            // it.
            String[] strArr = (String[]) this.ref.get();
            if (strArr == null) {
                return null;
            }
            return strArr[i];
        }

        @Override // app.TypeResolver.Cache
        public final void put(int i, String str) {
            String[] strArr = (String[]) this.ref.get();
            if (strArr == null) {
                // The array has three slots, so format.cacheSlot must be 0, 1 or 2.
                strArr = new String[3];
                this.ref = new SoftReference(strArr);
            }
            strArr[i] = str;
        }

        public SoftCache() {
            this.ref = new SoftReference(new String[3]);
        }
    }

    TypeResolver(int i, String str, Class cls) {
        this.index = i;
        this.label = str;
        this.resolved = cls;
    }

    final String resolveName(NameFormat format) {
        String str = null;
        // The first call only creates the cache and computes the name; later calls read from the
        // cache.
        if (cacheEnabled && this.cache != null) {
            str = this.cache.get(format.cacheSlot);
        } else if (cacheEnabled) {
            try {
                this.cache = new SoftCache();
            } catch (Throwable ignored) {
                cacheEnabled = false;
            }
        }
        if (str == null) {
            str = computeName(format);
        }
        // Storing again rebuilds the array if it was reclaimed since the last access.
        if (cacheEnabled) {
            this.cache.put(format.cacheSlot, str);
        }
        return str;
    }

    @Override
    public final String toString() {
        return resolveName(NameFormat.standard);
    }

    public final Class resolveClass() {
        if (this.resolved == null) {
            // Segment 2 of the descriptor names the class. A non-null result is kept, so the
            // lookup happens once.
            this.resolved = loadClass(2);
        }
        return this.resolved;
    }

    // Returns the i-th '-' separated part of the descriptor
    final String segment(int i) {
        // 45 is the character code of '-'. For "a-b-c" with i = 1, the loop moves start to 2 and
        // indexOf to 3, which gives "b". With i = 2, indexOf becomes -1 and the substring runs to
        // the end, which gives "c".
        int indexOf = this.descriptor.indexOf(45);
        int start = 0;
        for (; i > 0; i--) {
            start = indexOf + 1;
            indexOf = this.descriptor.indexOf(45, start);
        }
        int end = indexOf == -1 ? this.descriptor.length() : indexOf;
        return this.descriptor.substring(start, end);
    }

    final Class loadClass(int i) {
        String segment = segment(i);
        if (this.classLoader == null) {
            this.classLoader = getClass().getClassLoader();
        }
        return ClassLookup.find(segment, this.classLoader);
    }

    final Class[] loadClasses(int i) {
        // Segment i is a ':'-separated list of class names, so "A:B" gives two entries and an
        // empty segment gives an empty array.
        StringTokenizer stringTokenizer = new StringTokenizer(segment(i), ":");
        int countTokens = stringTokenizer.countTokens();
        Class[] clsArr = new Class[countTokens];
        for (int i2 = 0; i2 < countTokens; i2++) {
            String nextToken = stringTokenizer.nextToken();
            if (this.classLoader == null) {
                this.classLoader = getClass().getClassLoader();
            }
            clsArr[i2] = ClassLookup.find(nextToken, this.classLoader);
        }
        return clsArr;
    }
}
