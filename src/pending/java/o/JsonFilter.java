/*
 * Before returning this form field's patterns, loads or refreshes a counter array kept in a static
 * field of a class found through reflection, and compares two of its slots. The cache is refreshed
 * when a stored static long stamp is -1, or when the stamp plus 1970 falls below the current value
 * of a method called through reflection. A refresh gets the application context, derives an
 * integer key from this object, asks another method for a new counter array, and writes back both
 * the array and a fresh stamp. Every class, field and method name comes from decode helpers that
 * read the static tables below.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public final class JsonFilter extends FormFieldElement {
    /**
     * Delta table read by decodeClassName; its element 56 also supplies the keys used to build
     * class and method names in getPatterns.
     */
    public static final byte[] keyTable = {};

    public static final int keySeed = 59;

    /**
     * Delta table read by decodeFieldName.
     */
    public static final byte[] dataTable = new byte[]{};

    public static final int dataOffset = 65;

    /**
     * Masked character table that decodeText unmasks before each use; a null table skips the
     * unmasking.
     */
    private static char[] keyChars = new char[]{};

    /**
     * Delta table read by decodeMethodName; elements 7, 9, 25 and 32 are also used as keys in
     * getPatterns.
     */
    private static byte[] encodedBytes = new byte[]{};

    /**
     * Chooses the char key array in decodeText, but only when useBytes is false.
     */
    private static boolean useChars = true;

    private static boolean useBytes = true;

    /**
     * XORed with the same 64-bit constant and truncated to int to give the value decodeText
     * subtracts from each table character.
     */
    private static int keyMask = -412293059;

    public static final int fieldCount = 249;

    JsonFilter(final int id, final NativeFormField field) {
        super(id, field);
    }

    @Override
    public final List<? extends pattern> getPatterns() {
        // Any Throwable, including checked ones rethrown after unwrapping a reflective call,
        // leaves through rethrowUnchecked without being wrapped.
        try {
            Object[] counters;
            resolved: {
                // Declared outside the try so the refresh path can rebuild the same stamp field
                // name when it writes the new stamp.
                byte stampKey;
                byte stampKeyMid;
                byte stampKeyLast;
                // The cached counters are used unless no stamp is stored or the stored one is outdated.
                refresh: {
                    try {
                        // MeasureSpec.getMode(0) and KeyEvent.getDeadChar(0, 0) are both 0, so the
                        // first and last arguments are 12 and 137, the same triple used again when
                        // the counters field and stamp field are resolved.
                        Class holder = (Class) ClassDecoder.decodeClass(12 - View.MeasureSpec.getMode(0),
                                (char) ((android.os.Process.myTid() >> 22) + 39694), 137 - KeyEvent.getDeadChar(0, 0));
                        stampKey = (byte) 0;
                        stampKeyMid = stampKey;
                        stampKeyLast = stampKeyMid;
                        // The stamp is a static field, so all instances share one stamp and one
                        // counter cache; keys 0, 0, 0 give decodeFieldName a length of 5 and a
                        // start position of 6.
                        long stamp = holder.getField(decodeFieldName(stampKey, stampKeyMid, stampKeyLast)).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        // For example, a stamp of 1000 against a current value of 3000 gives 2970
                        // < 3000, so the refresh path runs.
                        if (stamp + 1970L < ((Long) Class.forName(
                                        decodeText(127 - View.MeasureSpec.getSize(0), null, null, new byte[]{}))
                                .getDeclaredMethod(decodeText(127 - TextUtils.indexOf("", ""), null, null, new byte[]{}))
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a bare RuntimeException with no
                        // cause attached.
                        throw new RuntimeException();
                    }
                    int classIndex = 12 - Color.green(0);
                    // A child position packs the child type into the top bit, so this value is
                    // negative and the character below becomes 39693 + 1 = 39694.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class holder = (Class) ClassDecoder.decodeClass(
                            classIndex,
                            (char) (39693 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 137);
                    // 65 & 7 is 1, so decodeFieldName gets keys 1, 1, 1: a length of 4, a start
                    // position of 3, and deltas read from dataTable[4] to [6].
                    byte countersKey = (byte) (dataOffset & 7);
                    byte countersKeyMid = countersKey;
                    counters = (Object[]) holder.getField(decodeFieldName(countersKey, countersKeyMid, countersKeyMid))
                            .get(null);
                    break resolved;
                }

                // If the resolved static method yields no Context, the counter check is skipped
                // and the superclass patterns are returned unchanged.
                Context context = (Context) Class.forName(
                                decodeText(View.MeasureSpec.getSize(0) + 127, null, null, new byte[]{}))
                        .getMethod(decodeText(ExpandableListView.getPackedPositionChild(0L) + 128, null, null, new byte[]{}))
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }

                if (context == null) {
                    return super.getPatterns();
                }

                int instanceKey;
                try {
                    Object[] arguments = new Object[]{this};
                    byte nameKey = encodedBytes[25];
                    byte nameKeyMid = nameKey;
                    Class<?> target = Class.forName(
                            decodeMethodName(nameKey, nameKeyMid, (byte) (nameKeyMid | 0x24)));
                    byte methodKey = encodedBytes[25];
                    byte methodKeyMid = encodedBytes[9];
                    instanceKey = (Integer) target
                            .getMethod(decodeMethodName(methodKey, methodKeyMid, (byte) (methodKeyMid | 0x14)), Object.class)
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    // Reflection wraps the target's exception, so the cause is rethrown to surface
                    // the real failure; with no cause, the original throwable propagates.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }

                try {
                    // The arguments must match the looked-up signature: a class named by
                    // decodeMethodName, then two ints.
                    Object[] arguments = new Object[]{context, instanceKey, 4};
                    byte classKey = (byte) (keyTable[56] - 1);
                    byte classKeyMid = keyTable[56];
                    Class<?> target = Class.forName(
                            decodeClassName(classKey, classKeyMid, (byte) (classKeyMid - 1)));
                    byte methodKey = keyTable[56];
                    counters = (Object[]) target
                            .getMethod(decodeClassName(methodKey, (byte) (methodKey - 1), keyTable[56]),
                                    Class.forName(decodeMethodName(encodedBytes[9],
                                            (byte) -encodedBytes[32],
                                            encodedBytes[7])),
                                    int.class,
                                    int.class)
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }

                Class holder = (Class) ClassDecoder.decodeClass(
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 12,
                        (char) (39694 - View.resolveSize(0, 0)),
                        136 - (byte) KeyEvent.getModifierMetaStateMask());
                byte countersKey = (byte) (dataOffset & 7);
                byte countersKeyMid = countersKey;
                // Storing the new array means later calls take the cached path until the stamp is
                // outdated again.
                holder.getField(decodeFieldName(countersKey, countersKeyMid, countersKeyMid)).set(null, counters);

                long currentStamp;
                try {
                    currentStamp = ((Long) Class.forName(
                                    decodeText(127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, new byte[]{}))
                            .getDeclaredMethod(decodeText(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, new byte[]{}))
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }

                // Boxed to Long because Field.set takes an Object for the static long field.
                Long stampValue = currentStamp;
                ((Class) ClassDecoder.decodeClass(
                                12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (39694 - (android.os.Process.myPid() >> 22)),
                                137 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                        .getField(decodeFieldName(stampKey, stampKeyMid, stampKeyLast))
                        .set(null, stampValue);
            }

            // Each slot is an int[] whose first element is compared; slot 1 holds the expected
            // count and slot 0 the actual count.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                List<Object> results = new ArrayList<>();

                Object first;
                try {
                    Object[] arguments = new Object[]{counters};
                    // getKeyRepeatDelay() shifted right by 16 is 0, getMirror('0') returns '0'
                    // (48), and group 0 is 0, giving 15, 9237 and 956; the second call builds the
                    // same triple with axisFromString("") returning -1.
                    first = ((Class) ClassDecoder.decodeClass(
                                    15 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) (AndroidCharacter.getMirror('0') + 9189),
                                    ExpandableListView.getPackedPositionGroup(0L) + 956))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
                results.add(first);

                Object second;
                try {
                    Object[] arguments = new Object[]{counters};
                    second = ((Class) ClassDecoder.decodeClass(
                                    14 - MotionEvent.axisFromString(""),
                                    (char) (Color.argb(0, 0, 0, 0) + 9237),
                                    ExpandableListView.getPackedPositionType(0L) + 956))
                            .getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
                results.add(second);

                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show();
            }

            // Reached only when both counter slots agree.
            return super.getPatterns();
        } catch (Throwable thrown) {
            // The throw is here only for the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds one character per key, reading the keys from last to first: byte keys add regionStart
     * to index the unmasked table, while char and int keys subtract it, and every result has the
     * mask subtracted.
     */
    private static String decodeText(int regionStart, char[] charKeys, int[] intKeys, byte[] byteKeys) {
        DecodeCursor cursor = new DecodeCursor();
        char[] table = keyChars;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];

            for (int position = 0; position < length; ++position) {
                // XOR with the 64-bit constant, then two narrowing casts, keep only the low 16
                // bits of the constant.
                unmasked[position] = (char) ((int) (table[position] ^ 0x1d44973be76ce88aL));
            }

            table = unmasked;
        }

        int mask = (int) (0x1d44973be76ce88aL ^ keyMask);
        // Byte keys win whenever useBytes is set, even if useChars is also true.
        if (useBytes) {
            cursor.read = byteKeys.length;
            char[] decoded = new char[cursor.read];
            cursor.index = 0;

            while (cursor.index < cursor.read) {
                decoded[cursor.index] = (char)
                        (table[byteKeys[cursor.read - 1 - cursor.index] + regionStart] - mask);
                ++cursor.index;
            }

            return new String(decoded);
        } else if (useChars) {
            cursor.read = charKeys.length;
            char[] decoded = new char[cursor.read];
            cursor.index = 0;

            while (cursor.index < cursor.read) {
                decoded[cursor.index] = (char)
                        (table[charKeys[cursor.read - 1 - cursor.index] - regionStart] - mask);
                ++cursor.index;
            }

            return new String(decoded);
        } else {
            cursor.read = intKeys.length;
            char[] decoded = new char[cursor.read];
            cursor.index = 0;

            while (cursor.index < cursor.read) {
                decoded[cursor.index] = (char)
                        (table[intKeys[cursor.read - 1 - cursor.index] - regionStart] - mask);
                ++cursor.index;
            }

            return new String(decoded);
        }
    }

    /**
     * Produces 5 - lengthKey bytes starting from 119 - 5 * seedKey; each next byte is the previous
     * one minus dataTable[position] minus 2, with the position advanced before each read, so
     * reading starts one past 6 - 3 * offsetKey.
     */
    private static String decodeFieldName(int lengthKey, int offsetKey, short seedKey) {
        int current = 119 - seedKey * 5;
        byte[] table = dataTable;
        int length = 5 - lengthKey;
        int position = 6 - offsetKey * 3;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        // With no table, the first byte is instead last - current - 2.
        if (table == null) {
            index = 0;
            current = last + -current - 2;
        } else {
            index = 0;
        }

        while (true) {
            decoded[index] = (byte) current;
            ++position;
            if (index == last) {
                // With high byte 0, this String constructor maps each byte to the character with
                // the same unsigned value, 0 to 255.
                return new String(decoded, 0);
            }

            ++index;
            current = current + -table[position] - 2;
        }
    }

    /**
     * Produces 36 * lengthKey + 28 bytes starting from 99 - 17 * seedKey, adding
     * keyTable[position] for each next byte; for example, offsetKey 1 starts reading at index 4
     * (30 - 27 + 1).
     */
    private static String decodeClassName(int offsetKey, int lengthKey, short seedKey) {
        int position = 30 - offsetKey * 27;
        byte[] table = keyTable;
        int length = lengthKey * 36 + 28;
        int current = 99 - seedKey * 17;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        // With no table, the start value becomes last plus the start position.
        if (table == null) {
            current = last + position;
            index = 0;
        } else {
            index = 0;
        }

        while (true) {
            ++position;
            decoded[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                return new String(decoded, 0);
            }

            current += table[position];
            index = next;
        }
    }

    /**
     * Produces 7 * lengthKey + 16 bytes starting from 106 - seedKey; each next byte subtracts
     * encodedBytes[position] and 4, with reading starting at offsetKey + 5.
     */
    private static String decodeMethodName(short lengthKey, byte seedKey, int offsetKey) {
        int current = 106 - seedKey;
        int position = offsetKey + 4;
        int length = lengthKey * 7 + 16;
        byte[] table = encodedBytes;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            current = position - last - 4;
            index = 0;
        } else {
            index = 0;
        }

        while (true) {
            ++position;
            decoded[index] = (byte) current;
            if (index == last) {
                return new String(decoded, 0);
            }

            ++index;
            current = current - table[position] - 4;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
