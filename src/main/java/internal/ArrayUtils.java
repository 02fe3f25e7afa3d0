/*
 * Rounds array capacities to fixed byte counts and binary-searches sorted int and long arrays,
 * encoding a miss as the bitwise complement of its insertion point.
 */
package internal;

public final class ArrayUtils {
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Converts to bytes at four per int and back, e.g. need 6 gives 24 bytes, rounded up to 52, so
     * capacity 13.
     */
    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Returns the smallest value of (1 << i) minus 12, for i from 4 to 31, that holds need;
     * anything larger comes back unchanged.
     */
    private static int idealByteArraySize(int need) {
        int i = 4;
        while (i < 32) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
            i++;
        }
        return need;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Only the first size elements are searched and must be ascending; searching 4 in {1,3,5} ends
     * with lo at 2 and returns -3.
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
