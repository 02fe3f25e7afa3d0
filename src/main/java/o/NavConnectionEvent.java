/*
 * Builds a navigation analytics event by filling a NavProperty and handing it to the superclass
 * through read(). The constructor passes an empty string up and then runs initialize(), which sets
 * a nav id produced by decodeString and a connection mode taken from InputDecorator.read().
 * decodeString reverses a 16-round pairwise character transform whose per-half update and index
 * handling run in helper classes reached by reflection through isGutterDrag.IconCompatParcelizer.
 * The names of those helper methods come from decodeLookupName. The static counters opIndex,
 * opCounter, scratch and seed are read and rewritten as arithmetic runs, so these methods share
 * that mutable state.
 */
package o;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.prirero.android.utils.analytics.properties.NavProperty;

public final class NavConnectionEvent extends contentsAsDouble {
    /**
     * decodeLookupName reads this table only when the requested name is longer than one byte; with
     * every call here passing a zero first argument, it is not read.
     */
    public static final byte[] keyBytes = {};
    public static final int keyLen;
    private static int opIndex;
    private static int opCounter;
    private static int scratch;
    private static int seed;
    private static char keyA;
    private static char maskB;
    private static char maskA;
    private static char keyB;

    static {
        keyLen = 35;
        opIndex = 0;
        opCounter = 1;
        scratch = 0;
        seed = 1;
        keyA = '\ub418';
        maskB = '\uf915';
        maskA = '\u1381';
        keyB = '\u0b0f';
    }

    public NavConnectionEvent() {
        super("");
        initialize();
    }

    /**
     * The nav id and connection mode must be set before super.read(navProperty), since the
     * property object is handed over only once, fully filled.
     */
    private void initialize() {
        NavProperty navProperty = new NavProperty();
        navProperty.setNavId(decodeString(new char[0], 8 - TextUtils.indexOf("", "")).intern());
        applyConnectionMode(navProperty);
        super.read(navProperty);
        int i = seed + 75;
        scratch = i % 128;
        int i2 = i % 2;
    }

    private static void applyConnectionMode(NavProperty navProperty) {
        int i = seed + 85;
        scratch = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            // InputDecorator.read() is converted through ConnectionModeType.from before being
            // stored on the property.
            navProperty.setConnectionMode(NavProperty.ConnectionModeType.from(InputDecorator.read()));
        } else {
            navProperty.setConnectionMode(NavProperty.ConnectionModeType.from(InputDecorator.read()));
            int i3 = 76 / 0;
        }
    }

    // Decodes character pairs in 16 rounds through reflectively resolved helper methods.
    private static String decodeString(char[] encoded, int length) {
        // Any Throwable from the reflective calls, checked or not, ends in rethrow, so the method
        // declares no checked exceptions.
        try {
            enableLayers state = new enableLayers();
            char[] decoded = new char[encoded.length];
            state.RemoteActionCompatParcelizer = 0;
            char[] pair = new char[2];
            // The loop never advances state.RemoteActionCompatParcelizer itself; moving on to the
            // next pair depends on the helper invoked after each pair's 16 rounds, which receives
            // the state object.
            while (state.RemoteActionCompatParcelizer < encoded.length) {
                int step = opCounter + 51;
                opIndex = step % 128;
                int parity = step % 2;
                pair[0] = encoded[state.RemoteActionCompatParcelizer];
                pair[1] = encoded[state.RemoteActionCompatParcelizer + 1];
                // sum drops by 40503 each round without wrapping to 16 bits, so after 16 rounds it
                // is 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    // The 85/91 selector only encodes round < 16; once 16 rounds have run, the
                    // decoded pair is written back and the helper is called.
                    if ((round < 16 ? 85 : 91) != 85) {
                        decoded[state.RemoteActionCompatParcelizer] = pair[0];
                        decoded[state.RemoteActionCompatParcelizer + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Class helper = (Class) isGutterDrag.IconCompatParcelizer(TextUtils.lastIndexOf("", '0') + 18,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 573);
                            byte first = (byte) 0;
                            byte second = first;
                            helper.getMethod(decodeLookupName(first, second, second), Object.class, Object.class).invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            // Method.invoke wraps the helper's exception in
                            // InvocationTargetException, so the cause is thrown when present to
                            // surface the real failure.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int next = opIndex + 83;
                    opCounter = next % 128;
                    int nextParity = next % 2;
                    char right = pair[1];
                    // Addition binds tighter than XOR, so this is (pair[0] + sum) ^ ((pair[0] <<
                    // 4) + k), where the cast keeps only the low 16 bits of the mask constant.
                    int mixedLeft = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (maskA ^ 0xb80858bfa591e6bbL);
                    int shiftedLeft = pair[0] >>> 5;
                    char firstKey = keyA;
                    byte first;
                    byte second;
                    byte third;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) firstKey;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) right;
                        int classId = TextUtils.getOffsetBefore("", 0) + 3;
                        char classKey = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 16487);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // The helper gets the untouched right half, the mixed value, the shifted
                        // left half and keyA as ints, and its Character result becomes the new
                        // right half.
                        Class helper = (Class) isGutterDrag.IconCompatParcelizer(classId, classKey,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 415);
                        first = (byte) 0;
                        second = first;
                        third = (byte) (second + 1);
                        newRight = (Character) helper.getMethod(decodeLookupName(first, second, third), int.class, int.class, int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char left = pair[0];
                    // The second half-step mirrors the first, using the freshly updated right half
                    // with maskB and keyB to produce the new left half.
                    int mixedRight = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (maskB ^ 0xb80858bfa591e6bbL);
                    int shiftedRight = pair[1] >>> 5;
                    char secondKey = keyB;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondKey;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) left;
                        newLeft = (Character) ((Class) isGutterDrag.IconCompatParcelizer((ViewConfiguration.getKeyRepeatTimeout()
                                >> 16) + 3, (char) (16486 - TextUtils.indexOf("", '0')),
                                416 - TextUtils.indexOf("", "", 0)))
                                .getMethod(decodeLookupName(first, second, third), int.class, int.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    sum -= 40503;
                    round++;
                    int after = opCounter + 37;
                    opIndex = after % 128;
                    int afterParity = after % 2;
                }
            }
            // Only the first length characters of the decoded buffer form the returned string.
            String result = new String(decoded, 0, length);
            int last = opCounter + 65;
            opIndex = last % 128;
            int lastParity = last % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a byte string whose length is 1 - 2b. Each byte after the first adds the next
     * keyBytes entry, starting at index 3b2 + 4, to the previous value, which starts at 106 - 2b3.
     * With b = 0 the name is one byte long and the loop returns right after the first write.
     */
    private static String decodeLookupName(byte b, byte b2, byte b3) {
        int index = b2 * 3 + 4;
        int value = 106 - b3 * 2;
        int size = 1 - b * 2;
        byte[] source = keyBytes;
        byte[] out = new byte[size];
        int lastIndex = size - 1;
        int pos;
        // For a null table, the start index and first value are shifted, but the loop still writes
        // the first byte before any table read.
        if (source == null) {
            index++;
            pos = 0;
            value = lastIndex + value;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == lastIndex) {
                return new String(out, 0);
            }
            byte delta = source[index];
            index++;
            pos = nextPos;
            value += delta;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
     * declared RuntimeException return only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
