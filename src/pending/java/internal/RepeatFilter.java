/*
 * Shortens a stack trace by keeping at most maxRepeats back-to-back copies of any repeating block
 * of frames. A map tracks each frame's last index; when a frame reappears and the frames since
 * then recur from here, that block is copied or skipped whole. Any throwable is rethrown unchecked
 * through sneakyThrow.
 */
package internal;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

// Trims a stack trace by collapsing repeated blocks of frames to at most maxRepeats copies.
public final class RepeatFilter implements StackTraceTrimmer {
    public static final int SEED;
    private static byte[] stringTable = {2, -91, 94, 100, 11, -19, 23, 53, -60, 13, -11, 9, 59, -35, -31, 21, 0, -6, 25, -28, 19, 0, 0, 34, -37, 9, -6, 10, -7, -4};
    private final int maxRepeats;

    public RepeatFilter() {
        this(1);
    }

    /**
     * Values below 1 act like 1, because the first occurrence of a block is always kept.
     */
    public RepeatFilter(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        try {
            int maxRepeats = this.maxRepeats;
            Map<StackTraceElement, Integer> map = new HashMap();
            int backLen = 0;
            Object[] result = (Object[]) Array.newInstance(Class.forName(decodeString(stringTable[16], stringTable[16], stringTable[16])), elements.length);
            int backCnt = 1;
            int i = 0;
            while (i < elements.length) {
                StackTraceElement ste = elements[i];
                Integer lastPos = (Integer) map.get(ste);
                map.put(ste, Integer.valueOf(i));
                // Trace {a,b,a,b,a,b,c} with maxRepeats 1: a and b are written, the blocks a,b at
                // indices 2 and 4 are skipped, giving {a,b,c}; with maxRepeats 2 the block at 2 is
                // also kept.
                if (lastPos == null || !isRepeatedBlock(elements, lastPos.intValue(), i)) {
                    backCnt = 1;
                    result[backLen] = elements[i];
                    backLen++;
                } else {
                    int len = i - lastPos.intValue();
                    if (backCnt < maxRepeats) {
                        System.arraycopy(elements, i, result, backLen, len);
                        backLen += len;
                        backCnt++;
                    }
                    i += len - 1;
                }
                i++;
            }
            StackTraceElement[] copy = (StackTraceElement[]) Array.newInstance(Class.forName(decodeString(stringTable[16], stringTable[16], stringTable[16])), backLen);
            System.arraycopy(result, 0, copy, 0, backLen);
            // Returns the original array, not a copy, when nothing was removed.
            if (copy.length >= elements.length) {
                return elements;
            }
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The block length is the distance between the two positions; a block that would run past the
     * end never counts as repeated.
     */
    private static boolean isRepeatedBlock(StackTraceElement[] elements, int fromPos, int toPos) {
        int len = toPos - fromPos;
        if (toPos + len > elements.length) {
            return false;
        }
        for (int j = 0; j < len; j++) {
            if (!elements[fromPos + j].equals(elements[toPos + j])) {
                return false;
            }
        }
        return true;
    }

    static {
        SEED = 97;
    }

    // Builds a string from the byte table, each character derived from the previous one.
    private static String decodeString(byte lengthSeed, int indexSeed, short valueSeed) {
        // Each output byte is the previous one minus the next table entry plus 2; the hibyte
        // String constructor turns each byte into an unsigned char.
        int length = lengthSeed * 2 + 27;
        int index = 4 - indexSeed * 2;
        byte[] table = stringTable;
        int value = 106 - valueSeed * 3;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        int tableIndex;
        if (table == null) {
            pos = 0;
            tableIndex = index;
            tableIndex++;
            value = index - value + 2;
        } else {
            pos = 0;
            tableIndex = index;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            int next = value - table[tableIndex];
            tableIndex++;
            value = next + 2;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
