/*
 * Receives a SetupEvents.Result, runs a reflective consistency check, then passes the result to
 * the listener given at construction. The check reads a cached Object[] and a long timestamp from
 * static fields of a class found through ClassResolver. It reuses them while the timestamp plus
 * 1968 is not below the value returned by a reflectively called method. Otherwise it gets the
 * application Context, derives an int from this consumer, fetches a fresh array with both, and
 * stores the array and a new timestamp back. Member names come from the private decoders and the
 * static key tables, and every Throwable leaves unchecked through rethrow.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the listener, so the static cache is the only thing shared between
 * instances.
 */
public final class CameraSetupConsumer implements ValueConsumer {
    // Encoded tables read by the name decoders below
    public static final byte[] lookupKeys = {};
    public static final int lookupKeysTag;
    public static final byte[] fieldKeys;
    public static final int fieldKeysTag;
    private static byte[] nameKeys;
    public static final int nameKeysTag;
    private static int[] cipherKey;
    /**
     * May be null, in which case a result that passes the check is dropped.
     */
    private SetupCallbacks.Listener listener;

    static {
        lookupKeysTag = 82;
        fieldKeys = new byte[]{};
        fieldKeysTag = 166;
        nameKeys = new byte[]{};
        nameKeysTag = 67;
        cipherKey = new int[]{};
    }

    @Override
    public final void accept(Object obj) {
        // Catches every Throwable, checked ones included, so that accept can rethrow them without
        // declaring them.
        try {
            // Leaving this block skips the comparison and goes straight to delivery; only the
            // missing-Context path does so.
            integrity: {
                Object[] values;
                // Leaving this block means values already holds the cached array and the refresh
                // is skipped.
                load: {
                    // Leaving this block means the cache is absent or stale, so control falls
                    // through to the refresh code.
                    readCache: {
                        try {
                            int length = 12 - KeyEvent.keyCodeFromString("");
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) ClassResolver.resolve(length,
                                    (char) (39695 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 137);
                            byte first = (byte) (fieldKeys[5] - 1);
                            byte second = (byte) (first - 1);
                            // The field name is built from the same arguments as at the store
                            // further down, so this reads the timestamp written there.
                            long timestamp = cls.getField(fieldName(first, second, (byte) (second + 1))).getLong(null);
                            // A stored -1 means nothing has been cached yet.
                            if (timestamp == -1L) {
                                break readCache;
                            }
                            // The cached values are only reused while their timestamp is recent
                            if (timestamp + 1968L < ((Long) Class.forName(decipher(new int[]{},
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 22))
                                    .getDeclaredMethod(decipher(new int[]{},
                                    15 - (ViewConfiguration.getFadingEdgeLength() >> 16))).invoke(null)).longValue()) {
                                break readCache;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a bare RuntimeException, and the
                            // original cause is not kept.
                            throw new RuntimeException();
                        }
                        Class cls = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                + 12, (char) (39694 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                View.MeasureSpec.getSize(0) + 137);
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        // Name arguments (0, 1, 0) match the store after the refresh, so this
                        // reads the array saved there.
                        values = (Object[]) cls.getField(fieldName(first, second, (byte) (second - 1))).get(null);
                        break load;
                    }
                    // Refresh path: reached on a first call, when the cache is stale, or when a
                    // timestamp is found to be -1.
                    int[] encoded = {};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Context context = (Context) Class.forName(decipher(encoded,
                            26 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .getMethod(decipher(new int[]{},
                            18 - Drawable.resolveOpacity(0, 0))).invoke(null, (Object[]) null);
                    // The application context is used in place of whatever Context the reflective
                    // call returned.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the check cannot run, and the result is still delivered.
                    if (context == null) {
                        break integrity;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte first = (byte) nameKeys[25];
                        // Derives an int from this instance through a static method that takes a
                        // single Object.
                        intValue = (Integer) Class.forName(keyedName(first, (byte) (first | 0x25),
                                (byte) -nameKeys[32]))
                                .getMethod(keyedName((byte) nameKeys[25],
                                (byte) -nameKeys[35],
                                (byte) (nameKeys[30] + 1)), Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps errors in InvocationTargetException; rethrowing the
                        // cause surfaces the invoked method's own exception, and a reflection
                        // failure with no cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are set in the order of parameterTypes: the Context, the
                        // derived int, then the constant 4.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = context;
                        byte first = (byte) (lookupKeys[14] - 1);
                        byte second = (byte) lookupKeys[14];
                        Class<?> cls = Class.forName(lookupName(first, second, (byte) (second - 1)));
                        byte third = (byte) lookupKeys[14];
                        String methodName = lookupName(third, (byte) (third - 1), (byte) lookupKeys[14]);
                        Class[] parameterTypes = new Class[3];
                        byte fourth = (byte) nameKeys[9];
                        byte fifth = (byte) nameKeys[25];
                        parameterTypes[0] = Class.forName(keyedName(fourth, fifth, (byte) fifth));
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The returned array must hold int arrays at index 0 and 1, because the
                        // comparison below casts and reads both.
                        values = (Object[]) cls.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cls = (Class) ClassResolver.resolve(12
                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (TextUtils.indexOf("", '0', 0) + 39695),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 137);
                    byte first = (byte) 0;
                    byte second = (byte) (first + 1);
                    // Saves the fresh array so that later calls within the time window skip the
                    // refresh.
                    cls.getField(fieldName(first, second, (byte) (second - 1))).set(null, values);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(decipher(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 22))
                                .getDeclaredMethod(decipher(new int[]{},
                                15 - View.MeasureSpec.makeMeasureSpec(0, 0))).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = longValue;
                    Class timestampClass = (Class) ClassResolver.resolve(12 - Color.alpha(0),
                            (char) (ExpandableListView.getPackedPositionType(0L) + 39694),
                            View.resolveSizeAndState(0, 0, 0) + 137);
                    byte third = (byte) (fieldKeys[5] - 1);
                    byte fourth = (byte) (third - 1);
                    // Writes the new timestamp into the field read at the top, restarting the
                    // window.
                    timestampClass.getField(fieldName(third, fourth, (byte) (fourth + 1))).set(null, timestamp);
                }
                // The check passes when the first elements of values[0] and values[1] are equal.
                int reference = ((int[]) values[1])[0];
                int value = ((int[]) values[0])[0];
                if (value != reference) {
                    // Both reports are built by static methods that receive the whole values
                    // array.
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] args = {values};
                        firstReport = ((Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 15,
                                (char) (View.combineMeasuredStates(0, 0) + 9237),
                                956 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] args = {values};
                        float minVolume = AudioTrack.getMinVolume();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        secondReport = ((Class) ClassResolver.resolve(15
                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9236),
                                955 - TextUtils.indexOf("", '0', 0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    // The divisor is always zero, so a mismatch ends in an ArithmeticException
                    Toast.makeText(null, value / ((value - 1) * value % 2), 0).show();
                }
            }
            // Copied to a local so the null test and the call see the same reference.
            SetupCallbacks.Listener write = this.listener;
            // The cast runs even with no listener, so a non-Result argument always ends in
            // ClassCastException.
            SetupEvents.Result result = (SetupEvents.Result) obj;
            if (write != null) {
                write.onResult(result);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(thrown);
        }
    }

    // Decodes a name from pairs of ints with the masked cipher key
    private static String decipher(int[] data, int length) {
        // Each pair of ints in data is one 64-bit block, split into a left and a right half.
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = cipherKey;
        if (key != null) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                // The cast keeps only the low 32 bits of each XOR, so only those bits of the
                // constant affect the key.
                unmasked[i] = (int) (key[i] ^ 0x3aa80b0f629f5588L);
            }
            key = unmasked;
        }
        // Working on a copy keeps whatever mixKey does to the round keys out of the shared
        // cipherKey array.
        int[] rounds = (int[]) key.clone();
        state.index = 0;
        // Steps two ints per block, so data needs an even length; each block yields four chars.
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // mixKey runs on rounds before and after every block, so its effects build up and the
            // blocks must be decoded in order.
            CipherState.mixKey(rounds);
            // Sixteen rounds use rounds[0] to rounds[15]; entries 16 and 17 are applied after the
            // loop, so at least 18 round keys are needed.
            for (int i = 0; i < 16; i++) {
                state.left ^= rounds[i];
                state.right = CipherState.round(state.left)
                        ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the swap made by the last round before the final key mixing.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= rounds[16];
            state.left ^= rounds[17];
            int left = state.left;
            int right = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.mixKey(rounds);
            out[state.index << 1] = block[0];
            out[(state.index << 1) + 1] = block[1];
            out[(state.index << 1) + 2] = block[2];
            out[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // out holds twice data.length chars and is cut to length; for example, 3 blocks give 12
        // chars and a length of 11 keeps the first 11.
        return new String(out, 0, length);
    }

    /**
     * Returns a string of 5 - lengthKey chars; for example, lengthKey 1 gives 4.
     */
    private static String fieldName(int keyOffset, int lengthKey, short valueKey) {
        int length = 5 - lengthKey;
        // The first char is valueKey * 5 + 114, so valueKey 0 starts at 114.
        int value = valueKey * 5 + 114;
        byte[] keys = fieldKeys;
        // Keys are read from index keyOffset * 3 + 4, so keyOffset 0 starts at 4.
        int current = keyOffset * 3 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        decode: {
            int step;
            int next;
            int keyIndex;
            if (keys == null) {
                step = last;
                next = 0;
                keyIndex = current;
            } else {
                int pos = 0;
                out[pos] = (byte) value;
                next = pos + 1;
                if (pos == last) {
                    break decode;
                }
                step = keys[current];
                keyIndex = current;
                current = value;
            }
            while (true) {
                keyIndex++;
                int pos = next;
                // Each later byte is the previous byte minus the key minus 2; for example, 114
                // with a key of 3 gives 109.
                current = current + -step - 2;
                out[pos] = (byte) current;
                next = pos + 1;
                if (pos == last) {
                    break;
                }
                step = keys[keyIndex];
            }
        }
        // This String constructor uses each byte as the low 8 bits of a char with high byte 0, so
        // chars stay in the range 0 to 255.
        return new String(out, 0);
    }

    /**
     * The length is 64 - lengthKey * 36, so lengthKey 1 gives 28 bytes, and the first byte is 99 -
     * valueKey * 17.
     */
    private static String lookupName(int lengthKey, byte indexKey, int valueKey) {
        int value = 99 - valueKey * 17;
        byte[] keys = lookupKeys;
        int keyIndex = indexKey * 27 + 4;
        int length = 64 - lengthKey * 36;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (keys == null) {
            value = keyIndex + -last;
            pos = 0;
            keyIndex++;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            // Each later byte is the previous byte minus the next table entry; for example, 99
            // minus 5 gives 94.
            value += -keys[keyIndex];
            keyIndex++;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables escape undeclared;
     * the return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public CameraSetupConsumer(SetupCallbacks.Listener write) {
        this.listener = write;
    }

    /**
     * The length is lengthKey * 7 + 16 and the first byte valueKey + 97; keys are read from index
     * indexKey + 4.
     */
    private static String keyedName(byte lengthKey, short indexKey, short valueKey) {
        int keyIndex = indexKey + 4;
        int value = valueKey + 97;
        byte[] keys = nameKeys;
        int current = lengthKey * 7 + 16;
        byte[] out = new byte[current];
        decode: {
            int next;
            int length;
            if (keys == null) {
                next = 0;
                length = current;
            } else {
                int pos = 0;
                next = pos + 1;
                out[pos] = (byte) value;
                if (next == current) {
                    break decode;
                }
                byte step = keys[keyIndex];
                length = current;
                current = step;
            }
            while (true) {
                keyIndex++;
                int pos = next;
                // Each later byte is the previous byte minus the key minus 4; for example, 97 with
                // a key of 2 gives 91.
                value = value + -current - 4;
                next = pos + 1;
                out[pos] = (byte) value;
                if (next == length) {
                    break;
                }
                current = keys[keyIndex];
            }
        }
        return new String(out, 0);
    }
}
