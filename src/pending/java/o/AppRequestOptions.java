/*
 * Holds request options that can be built from a GlideRequestBuilder and copied through clone,
 * which runs a reflective check before it returns the parent's copy. The check keeps a result
 * array and a timestamp in two static fields of a class obtained from ClassLoaderHelper. A stored
 * array is reused while its timestamp is set and recent. Otherwise a new array is computed from
 * the application context and stored with a fresh timestamp. The first ints of the array's first
 * two elements are then compared. The names used for the reflective lookups come from the private
 * decode helpers, which read the static lookup tables.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class AppRequestOptions extends ParentHolder implements Cloneable {
    /**
     * Byte source for decodeBytesB. The names are crossed: decodeBytesA reads lookupBytesB,
     * decodeBytesB reads this table, and decodeBytesC reads lookupBytesC, which clone also indexes
     * directly for seeds.
     */
    public static final byte[] lookupBytesA = {};
    public static final int lookupOffsetA;
    public static final byte[] lookupBytesB;
    public static final int lookupOffsetB;
    private static byte[] lookupBytesC;
    public static final int lookupOffsetC;
    /**
     * Key material for decryptString, XORed with a constant before use.
     */
    private static int[] lookupInts;

    static {
        lookupOffsetA = 60;
        lookupBytesB = new byte[]{};
        // clone uses lookupOffsetB & 7 as a seed; 81 & 7 is 1, so the timestamp lookups call
        // decodeBytesA(1, 0, 0).
        lookupOffsetB = 81;
        lookupBytesC = new byte[]{};
        lookupOffsetC = 159;
        lookupInts = new int[]{};
    }

    /**
     * Casts the parent's apply result back to this type, so it throws ClassCastException if apply
     * returns some other type.
     */
    public final AppRequestOptions withGlideRequest(GlideRequestBuilder<?> glideRequest) {
        return (AppRequestOptions) super.apply(glideRequest);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Any Throwable from the body, checked ones included, reaches rethrowUnchecked and leaves
        // clone unwrapped rather than as CloneNotSupportedException.
        try {
            Object[] viewHolders;
            // break cached skips recomputation with viewHolders already filled from the stored
            // field, and break stale falls through to the recompute block.
            cached: {
                // Reuses the stored result unless its timestamp is missing or expired.
                stale: {
                    try {
                        // The arithmetic gives 12, 39694 and 137, because pid >> 22 is 0 for
                        // ordinary pids and (priority + 20) >> 6 is 0 over the -20..19 priority
                        // range. The same triple comes out at each later holder lookup, so all of
                        // them reach one class.
                        Class holderClass = (Class) ClassLoaderHelper.loadClass(12 - (android.os.Process.myPid() >> 22),
                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 39694),
                                Color.alpha(0) + 137);
                        byte first = (byte) (lookupOffsetB & 7);
                        byte second = (byte) (first - 1);
                        // decodeBytesA(1, 0, 0) names the timestamp field, while decodeBytesA(0,
                        // 1, 1) at the other lookups names the result field.
                        long timestamp = holderClass.getField(decodeBytesA(first, second, (byte) second)).getLong(null);
                        // -1 means no result has been stored, which forces a recompute.
                        if (timestamp == -1L) {
                            break stale;
                        }
                        // The entry expires once the reflectively returned long is more than 1942
                        // past the stored value. The lookup arguments are 22 and 15 here and again
                        // where the fresh timestamp is fetched, so both use the same method.
                        if (timestamp + 1942L < ((Long) Class.forName(decryptString(new int[]{}, 22 - TextUtils.indexOf("", "", 0, 0)))
                                .getDeclaredMethod(decryptString(new int[]{},
                                15 - Color.red(0))).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Reflection errors here turn into a RuntimeException with no cause or
                        // message.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassLoaderHelper.loadClass(12 - KeyEvent.getDeadChar(0, 0),
                            (char) (TextUtils.getOffsetAfter("", 0) + 39694), Gravity.getAbsoluteGravity(0, 0) + 137);
                    byte first = (byte) 0;
                    byte second = (byte) (first + 1);
                    // On a cache hit the stored array becomes viewHolders for the comparison
                    // below.
                    viewHolders = (Object[]) holderClass.getField(decodeBytesA(first, second, (byte) second)).get(null);
                    break cached;
                }
                // Recomputes the result and stores it together with the current time.
                Context context = (Context) Class.forName(decryptString(new int[]{},
                        26 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                        .getMethod(decryptString(new int[]{},
                        TextUtils.getTrimmedLength("") + 18)).invoke(null, (Object[]) null);
                // The object from the reflective static call is narrowed to its application
                // context. If there is none, clone returns the parent's copy without running the
                // check.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return (AppRequestOptions) super.copy();
                }
                int dayOrder;
                try {
                    // Passes this to a static method found by name; its Integer result becomes the
                    // middle argument of the next call.
                    Object[] thisPlus = {this};
                    byte first = (byte) lookupBytesC[25];
                    byte second = (byte) lookupBytesC[9];
                    Class<?> forName = Class.forName(decodeBytesC(first, second, (byte) (second | 0x24)));
                    byte third = (byte) lookupBytesC[9];
                    dayOrder = (Integer) forName.getMethod(decodeBytesC(third, (byte) third, (byte) -lookupBytesC[35]), Object.class)
                            .invoke(null, thisPlus);
                } catch (Throwable e) {
                    // Rethrowing the cause unwraps the InvocationTargetException from
                    // Method.invoke, so the invoked method's own exception propagates. Every
                    // reflective call below uses the same pattern.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the context, the Integer from above and 4, in the order of
                    // the parameter types built below: a named class, int and int.
                    Object[] thisPlus = new Object[3];
                    thisPlus[2] = 4;
                    thisPlus[1] = dayOrder;
                    thisPlus[0] = context;
                    byte first = (byte) (lookupBytesA[16] + 1);
                    byte second = (byte) -first;
                    Class<?> forName2 = Class.forName(decodeBytesB(first, second, (byte) -second));
                    byte third = (byte) lookupBytesA[16];
                    String methodName = decodeBytesB(third, (byte) (third | 0x21), (byte) lookupBytesA[16]);
                    Class[] parameterTypes = new Class[3];
                    byte fourth = (byte) -lookupBytesC[32];
                    byte fifth = (byte) lookupBytesC[25];
                    parameterTypes[0] = Class.forName(decodeBytesC(fourth, fifth, (byte) fifth));
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    viewHolders = (Object[]) forName2.getMethod(methodName, parameterTypes).invoke(null, thisPlus);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // These come to 12, 39694 and 137 as well: getTouchSlop() >> 8 is 0 for small
                // slops and getMaxVolume() is positive. The new array therefore lands in the field
                // that the cached path reads.
                int id = (ViewConfiguration.getTouchSlop() >> 8) + 12;
                char key = (char) (Color.red(0) + 39694);
                float maxVolume = AudioTrack.getMaxVolume();
                Class holderClass = (Class) ClassLoaderHelper.loadClass(id, key,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 136);
                byte first = (byte) 0;
                byte second = (byte) (first + 1);
                holderClass.getField(decodeBytesA(first, second, (byte) second)).set(null, viewHolders);
                long currentTime;
                try {
                    currentTime = ((Long) Class.forName(decryptString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 22))
                            .getDeclaredMethod(decryptString(new int[]{},
                            ExpandableListView.getPackedPositionChild(0L) + 16)).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The timestamp is written after the array. If anything fails in between, the old
                // timestamp stays, and it was -1 or expired, so the next clone recomputes.
                Long timestamp = currentTime;
                int size = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class timestampClass = (Class) ClassLoaderHelper.loadClass(size,
                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 39693),
                        137 - View.MeasureSpec.getMode(0));
                byte third = (byte) (lookupOffsetB & 7);
                byte fourth = (byte) (third - 1);
                timestampClass.getField(decodeBytesA(third, fourth, (byte) fourth)).set(null, timestamp);
            }
            // viewHolders must hold int arrays of length at least one at positions 0 and 1, or
            // these casts and reads throw.
            int expected = ((int[]) viewHolders[1])[0];
            int actual = ((int[]) viewHolders[0])[0];
            if (actual != expected) {
                // On a mismatch the whole array goes to two named static methods, and their
                // results collect in list. For positive elapsed CPU time both lookups evaluate to
                // 15, 9237 and 956.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] thisPlus2 = {viewHolders};
                    int id = 15 - KeyEvent.getDeadChar(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    firstResult = ((Class) ClassLoaderHelper.loadClass(id,
                            (char) (9238 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            956 - KeyEvent.getDeadChar(0, 0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, thisPlus2);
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
                    Object[] thisPlus3 = {viewHolders};
                    int id = (ViewConfiguration.getFadingEdgeLength() >> 16) + 15;
                    char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9237);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    secondResult = ((Class) ClassLoaderHelper.loadClass(id, key,
                            957 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, thisPlus3);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // A matching pair ends here with the parent's copy cast to this type.
            return (AppRequestOptions) super.copy();
        } catch (Throwable t2) {
            // The call never returns; the throw lets flow analysis treat the catch as exiting.
            throw rethrowUnchecked(t2);
        }
    }

    // Decrypts pairs of ints with a 16-round Feistel network.
    private static String decryptString(int[] into, int outChunkCount) {
        CipherBlock fieldGen = new CipherBlock();
        char[] chars = new char[4];
        char[] chars2 = new char[into.length << 1];
        // The long constant is truncated to its low 32 bits by the int cast. expandKey receives a
        // clone, so the static table itself is never passed to it.
        int[] keys = lookupInts;
        if (keys != null) {
            int length = keys.length;
            int[] decodedKeys = new int[length];
            for (int pos = 0; pos < length; pos++) {
                decodedKeys[pos] = (int) (keys[pos] ^ 0x3aa80b0f629f5588L);
            }
            keys = decodedKeys;
        }
        int[] roundKeys = (int[]) keys.clone();
        fieldGen.index = 0;
        // Each pass consumes two ints, one 64-bit block, and writes four chars. into must have
        // even length, and chars2 holds two chars per input int.
        while (fieldGen.index < into.length) {
            chars[0] = (char) (into[fieldGen.index] >> 16);
            chars[1] = (char) into[fieldGen.index];
            chars[2] = (char) (into[fieldGen.index + 1] >> 16);
            chars[3] = (char) into[fieldGen.index + 1];
            // Each int is rebuilt from its two 16-bit halves.
            fieldGen.left = (chars[0] << 16) + chars[1];
            fieldGen.right = (chars[2] << 16) + chars[3];
            CipherBlock.expandKey(roundKeys);
            // Rounds 0..15 use roundKeys[0..15]. The swap after the loop undoes the last round's
            // swap, and keys 16 and 17 are XORed into the output, so roundKeys needs at least 18
            // entries.
            for (int step = 0; step < 16; step++) {
                fieldGen.left ^= roundKeys[step];
                fieldGen.right = CipherBlock.round(fieldGen.left) ^ fieldGen.right;
                int swap = fieldGen.left;
                fieldGen.left = fieldGen.right;
                fieldGen.right = swap;
            }
            int swap = fieldGen.left;
            fieldGen.left = fieldGen.right;
            fieldGen.right = swap;
            fieldGen.right ^= roundKeys[16];
            fieldGen.left ^= roundKeys[17];
            int outLeft = fieldGen.left;
            int outRight = fieldGen.right;
            chars[0] = (char) (fieldGen.left >>> 16);
            chars[1] = (char) fieldGen.left;
            chars[2] = (char) (fieldGen.right >>> 16);
            chars[3] = (char) fieldGen.right;
            CipherBlock.expandKey(roundKeys);
            chars2[fieldGen.index << 1] = chars[0];
            chars2[(fieldGen.index << 1) + 1] = chars[1];
            chars2[(fieldGen.index << 1) + 2] = chars[2];
            chars2[(fieldGen.index << 1) + 3] = chars[3];
            fieldGen.index += 2;
        }
        // outChunkCount chars are kept from the start of the buffer, so it must not exceed twice
        // into.length.
        return new String(chars2, 0, outChunkCount);
    }

    /**
     * The first byte is seed * 5 + 114, and each later byte adds source[index] - 2, reading from
     * index 7 - offset * 3. For (1, 0, 0) that gives five bytes starting at 119, with deltas from
     * lookupBytesB[7..10]. new String(out, 0) turns each byte into the char with that low byte and
     * a zero high byte.
     */
    private static String decodeBytesA(byte seed, int offset, int lengthAdjust) {
        int current = seed * 5 + 114;
        byte[] source = lookupBytesB;
        int index = 7 - offset * 3;
        int length = 5 - lengthAdjust;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            index++;
            current = last + current - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte delta = source[index];
            index++;
            current = current + delta - 2;
        }
    }

    /**
     * The first byte is 119 - seed * 8 and the length is lengthFactor * 30 + 5. Each later byte
     * adds source[index] - 15 after index is advanced, so the first delta comes from offset + 5.
     */
    private static String decodeBytesB(int seed, short offset, int lengthFactor) {
        int current = 119 - seed * 8;
        int length = lengthFactor * 30 + 5;
        int index = offset + 4;
        byte[] source = lookupBytesA;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            current = last + index - 15;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            index++;
            current = current + source[index] - 15;
        }
    }

    /**
     * The length is 23 - lengthFactor * 7, so factors 0 to 3 give 23, 16, 9 and 2. The first byte
     * is 106 - seed, and each later byte subtracts source[index] + 4, starting at offset + 4.
     */
    private static String decodeBytesC(short seed, int lengthFactor, short offset) {
        byte[] source = lookupBytesC;
        int index = offset + 4;
        int length = 23 - lengthFactor * 7;
        int current = 106 - seed;
        byte[] out = new byte[length];
        int pos;
        if (source == null) {
            current = index - current - 4;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (++pos == length) {
                return new String(out, 0);
            }
            current = current - source[index] - 4;
            index++;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so th itself is
     * thrown even when it is checked. The RuntimeException return type only lets callers write
     * throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
