/*
 * Guards a click on a ClickTarget behind a reflective check before calling ClickTarget.perform.
 * Each click either reads a cached Object[] from a static field on a class obtained through
 * ClassLookup, or recomputes that array when the stored stamp is -1 or too old. A recompute
 * reflectively invokes methods with the application Context, then stores both the array and a
 * fresh stamp. The first int of values[0] is compared with the first int of values[1]: a match
 * lets the click proceed, while a mismatch makes two more reflective calls before the Toast line
 * throws. Class, method and field names are all assembled at runtime by the decode helpers.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class ReflectiveClickListener implements View.OnClickListener {
    /**
     * Byte table read by decodeName for its per-step deltas; onClick also indexes it to get
     * decodeName's seed arguments.
     */
    public static final byte[] nameBytes = {};
    public static final int nameSeed;
    /**
     * Byte table for decodeFieldName; onClick derives that method's seeds from entry 5.
     */
    public static final byte[] fieldNameBytes;
    public static final int fieldNameSeed;
    /**
     * Byte table for decodeLookup; onClick indexes it to get that method's arguments.
     */
    private static byte[] lookupBytes;
    public static final int lookupSeed;
    /**
     * Mixed into every character by decodeChars, after being XORed with a fixed constant.
     */
    private static long charKey;
    /**
     * Click target whose ClickTarget.perform runs once the check passes, or directly when no
     * Context can be obtained.
     */
    private ClickTarget token;

    static {
        nameSeed = 40;
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 164;
        lookupBytes = new byte[]{};
        lookupSeed = 36;
        charKey = 3925112264606256949L;
    }

    public ReflectiveClickListener(ClickTarget token) {
        this.token = token;
    }

    /**
     * The first loop XORs each char with its index times key and with the mixed charKey, widened
     * to a long. The second loop narrows each entry back to a char. The state.index counter is
     * shared by both loops, and the output always has the input's length.
     */
    private static String decodeChars(char[] chars, int key) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = chars.length;
        long[] mixed = new long[length];
        int next = 0;
        state.index = 0;
        while (state.index < chars.length) {
            mixed[state.index] = chars[state.index]
                    ^ (long) state.index * state.key
                    ^ (charKey ^ 0xabccff1641407522L);
            state.index++;
        }
        char[] result = new char[length];
        while (true) {
            state.index = next;
            if (state.index >= chars.length) {
                return new String(result);
            }
            result[state.index] = (char) (int) mixed[state.index];
            next = state.index + 1;
        }
    }

    /**
     * Builds second + 4 bytes. The first byte is 119 - 5*first, and each later byte subtracts
     * data[offset] + 2, reading forward from offset 3*third + 4. For example, second 1 and third 1
     * give 5 bytes, read from offset 7 onward. The bytes become chars through the String(byte[],
     * hibyte) constructor with high byte 0.
     */
    private static String decodeFieldName(int first, int second, int third) {
        byte[] data = fieldNameBytes;
        int offset = third * 3 + 4;
        int value = 119 - first * 5;
        int length = second + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value + -last - 2;
            index = 0;
            offset++;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            value = value + -data[offset] - 2;
            offset++;
        }
    }

    /**
     * Builds 31 - 7*second bytes, starting from 34*third + 65 and adding data[offset] - 2 per
     * step. Because offset is incremented before each read, the first delta comes from index 27 -
     * 23*first.
     */
    private static String decodeName(int first, int second, short third) {
        int value = third * 34 + 65;
        byte[] data = nameBytes;
        int length = 31 - second * 7;
        int offset = 26 - first * 23;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            index = 0;
            value = offset + length - 2;
        } else {
            index = 0;
        }
        while (true) {
            offset++;
            int nextIndex = index + 1;
            out[index] = (byte) value;
            if (nextIndex == length) {
                return new String(out, 0);
            }
            byte delta = data[offset];
            index = nextIndex;
            value = value + delta - 2;
        }
    }

    /**
     * Builds 23 - 7*first bytes, starting from third + 97 and subtracting data[position] + 4 for
     * each following byte, reading forward from position 41 - second.
     */
    private static String decodeLookup(byte first, int second, short third) {
        int offset = 41 - second;
        int length = 23 - first * 7;
        int value = third + 97;
        byte[] data = ReflectiveClickListener.lookupBytes;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        int position;
        if (data == null) {
            position = offset + 1;
            index = -1;
            value = offset - last - 4;
        } else {
            position = offset;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = data[position];
            position++;
            value = value - delta - 4;
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            Object[] values;
            // When this block is left, values holds the Object[] pair, either read from the cached
            // static field or freshly computed and stored.
            resolved: {
                byte first;
                byte second;
                byte third;
                refresh: {
                    try {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Each lookup argument combines a constant with the sign or shifted bits
                        // of a platform value.
                        Class holder = (Class) ClassLookup.load((packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1) + 12,
                                (char) (39695 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 137);
                        // first, second and third become 0, 1 and 1. They are reused at the end of
                        // the block to name the same stamp field when a new stamp is written.
                        first = (byte) 0;
                        second = (byte) (first + 1);
                        third = (byte) second;
                        long stamp = holder.getField(decodeFieldName(first, second, third)).getLong(null);
                        // A stamp of -1 means nothing has been cached yet, so the values are
                        // recomputed.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        // The cache is also recomputed once stamp + 2003 falls below the long
                        // returned by a reflectively found static no-argument method.
                        if (stamp + 2003L < ((Long) Class.forName(decodeChars(new char[]{},
                                52200 - android.os.Process.getGidForName("")))
                                .getDeclaredMethod(decodeChars(new char[]{}, TextUtils.getOffsetBefore("", 0) + 62981))
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking the stamp surfaces as a bare
                        // RuntimeException, without its cause.
                        throw new RuntimeException();
                    }
                    // The stored values are still valid; read them back.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) ClassLookup.load(12
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 39694),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 137);
                    // The seeds for the values field name come from fieldNameBytes[5]. The write
                    // after a recompute uses the same derivation, so reads and writes name one
                    // field.
                    byte seed = (byte) (fieldNameBytes[5] - 1);
                    byte nextSeed = (byte) (seed - 1);
                    values = (Object[]) holder.getField(decodeFieldName(seed, nextSeed, (byte) nextSeed)).get(null);
                    break resolved;
                }
                // The Context comes from a reflectively invoked static no-argument method and is
                // narrowed to its application context.
                Context context = (Context) Class.forName(decodeChars(new char[]{}, Color.argb(0, 0, 0, 0) + 15493))
                        .getMethod(decodeChars(new char[]{}, 44221 - (android.os.Process.myPid() >> 22)))
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context, the recompute is abandoned and the click is performed directly,
                // without any comparison.
                if (context == null) {
                    ClickTarget.perform(token);
                    return;
                }
                int intValue;
                try {
                    // The listener itself is the only argument to the first reflective call, whose
                    // Integer result feeds the next call.
                    Object[] args = {this};
                    Class<?> target = Class.forName(decodeLookup((byte) lookupBytes[9], (byte) lookupBytes[25],
                            (byte) -lookupBytes[32]));
                    byte seed = (byte) lookupBytes[9];
                    byte nextSeed = (byte) -lookupBytes[31];
                    intValue = (Integer) target.getMethod(decodeLookup(seed, nextSeed, (byte) (nextSeed & 0x38)),
                            Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the Context, the int from the previous call and the
                    // constant 4, matching a parameter list of a looked-up class, int and int. The
                    // returned Object[] becomes values.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte classSeed = (byte) nameBytes[38];
                    byte classNextSeed = (byte) classSeed;
                    Class<?> target = Class.forName(decodeName(classSeed, classNextSeed, (byte) classNextSeed));
                    byte methodSeed = (byte) nameBytes[5];
                    byte methodNextSeed = (byte) methodSeed;
                    String methodName = decodeName(methodSeed, methodNextSeed, (byte) methodNextSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) lookupBytes[25];
                    parameterTypes[0] = Class.forName(decodeLookup(typeSeed, (byte) (typeSeed | 0x25), (byte) lookupBytes[25]));
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) target.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fresh array is stored in the static field so that later clicks can read it
                // instead of recomputing.
                int lookupIndex = 12 - TextUtils.getOffsetBefore("", 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class holder = (Class) ClassLookup.load(lookupIndex,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39693),
                        137 - (android.os.Process.myPid() >> 22));
                byte seed = (byte) (fieldNameBytes[5] - 1);
                byte nextSeed = (byte) (seed - 1);
                holder.getField(decodeFieldName(seed, nextSeed, (byte) nextSeed)).set(null, values);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(decodeChars(new char[]{}, (android.os.Process.myTid() >> 22) + 52201))
                            .getDeclaredMethod(decodeChars(new char[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 62981))
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The new stamp comes from the same reflectively found method used in the
                // staleness test. It is boxed and written to the field named by first, second and
                // third.
                Long stamp = longValue;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ClassLookup.load((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) + 11,
                        (char) (39694 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        137 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getField(decodeFieldName(first, second, third))
                        .set(null, stamp);
            }
            // values[0] and values[1] must both be int[], and only their first elements are
            // compared. For example, [7] against [7] goes straight to ClickTarget.perform.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch, the whole array is passed to two static methods of another
                // looked-up class, and each result is added to list.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {values};
                    int lookupIndex = 15 - TextUtils.indexOf("", "");
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    firstResult = ((Class) ClassLookup.load(lookupIndex,
                            (char) (9238 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            955 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {values};
                    float length = PointF.length(0.0F, 0.0F);
                    secondResult = ((Class) ClassLookup.load(15 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (Gravity.getAbsoluteGravity(0, 0) + 9237), View.resolveSizeAndState(0, 0, 0) + 956))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // The divisor is always zero, so this throws.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached whenever the compared values match, including right after a recompute.
            ClickTarget.perform(token);
        } catch (Throwable thrown) {
            // Every throwable from the block, checked or not, leaves onClick unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked throwable be thrown without a throws
     * clause. The method never returns; its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
