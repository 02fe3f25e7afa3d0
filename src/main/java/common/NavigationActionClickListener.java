/*
 * On click, obtains an array of check results and then forwards the action to
 * NavigationBarHost.access$5400. The array is read from a static field when a stored timestamp is
 * fresh. Otherwise two reflected calls compute it from the application context, and the results
 * and a new timestamp are written back to reflected static fields. Every class, field and method
 * name is produced at runtime by ReflectionLoader or the decode helpers from the key arrays and
 * seeds. When the first int of the first element differs from that of the second, two reports are
 * built and the host call is not reached; any throwable escapes unchecked through rethrow$.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.models.actions.NavigationBarAction;

import java.util.ArrayList;
import java.util.List;

import o.NavigationBarHost;

public final class NavigationActionClickListener implements View.OnClickListener {
    private NavigationBarAction action;

    public NavigationActionClickListener(NavigationBarAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The stored check result is reused while its timestamp is set and recent enough.
            boolean expired;
            try {
                // Each seed reduces to a fixed value: Color.red(0) is 0, and a tap timeout shifted
                // right 16 bits is 0 for any timeout below 65536. The call therefore receives 12,
                // 39694 and 137, the same triple the later ReflectionLoader calls for the cache
                // class compute.
                Class cacheClass = (Class) ReflectionLoader.load(12 - Color.red(0), (char) (Color.blue(0) + 39694),
                        (ViewConfiguration.getTapTimeout() >> 16) + 137);
                byte fieldSeed = (byte) -keyPartA[5];
                byte fieldSeed2 = (byte) (fieldSeed - 2);
                long timestamp = cacheClass.getField(decodeStringC(fieldSeed, fieldSeed2, fieldSeed2)).getLong(null);
                // A stored value of -1 means no result has been cached yet, so it counts as
                // expired.
                if (timestamp != -1L) {
                    // Expired when the stored value plus 1999 is below the value returned by the
                    // reflected no-argument static method. For example, stored 10000 against
                    // returned 12000 gives 11999 < 12000, so it is expired.
                    if (timestamp + 1999L < ((Long) Class.forName(decodeStringA(127
                            - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, new byte[]{}))
                            .getDeclaredMethod(decodeStringA(127
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, new byte[]{}))
                            .invoke(null)).longValue()) {
                        expired = true;
                    } else {
                        expired = false;
                    }
                } else {
                    expired = true;
                }
            } catch (Exception e) {
                // Any reflection failure becomes a bare RuntimeException without the original
                // cause.
                throw new RuntimeException();
            }
            Object[] checkResults;
            if (!expired) {
                float complexToFloat = TypedValue.complexToFloat(0);
                Class cacheClass = (Class) ReflectionLoader.load((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 12,
                        (char) ((android.os.Process.myTid() >> 22) + 39694), 137 - KeyEvent.getDeadChar(0, 0));
                // These seeds (keyPartA[5] + 1 and its negation) differ from the timestamp seeds
                // above, so they decode a different field name: the cached result array.
                byte fieldSeed = (byte) (keyPartA[5] + 1);
                byte fieldSeed2 = (byte) -fieldSeed;
                checkResults = (Object[]) cacheClass.getField(decodeStringC(fieldSeed, fieldSeed2, fieldSeed2)).get(null);
            } else {
                // The context comes from a reflected static no-argument method and is narrowed to
                // the application context when present.
                Context context = (Context) Class.forName(decodeStringA(127 - TextUtils.getTrimmedLength(""), null,
                        null, new byte[]{}))
                        .getMethod(decodeStringA((ViewConfiguration.getEdgeSlop() >> 16) + 127, null, null,
                                new byte[]{}))
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no check can run, so the action is forwarded directly.
                if (context == null) {
                    NavigationBarHost.access$5400(action);
                    return;
                }
                int intValue;
                try {
                    // The listener itself is the single Object argument, and the reflected static
                    // method must return an Integer.
                    Object[] objArr = {this};
                    byte classSeed = keyPartC[7];
                    byte classSeed2 = keyPartC[25];
                    Class<?> cls = Class.forName(decodeStringB(classSeed, classSeed2, classSeed2));
                    byte methodSeed = keyPartC[7];
                    intValue = (Integer) cls.getMethod(decodeStringB(methodSeed, methodSeed, keyPartC[31]), Object.class)
                            .invoke(null, objArr);
                } catch (Throwable th) {
                    // Reflective invoke wraps exceptions thrown by the target, so the cause is
                    // rethrown to surface the target's own exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // Arguments are in the order (context, intValue, 4), matching the parameter
                    // types passed to getMethod: a decoded class, int and int.
                    Object[] objArr2 = new Object[3];
                    objArr2[2] = 4;
                    objArr2[1] = intValue;
                    objArr2[0] = context;
                    byte classSeed = (byte) (keyPartD[16] + 1);
                    byte classSeed2 = keyPartD[16];
                    Class<?> cls = Class.forName(decodeStringF(classSeed, classSeed2, (byte) (classSeed2 + 1)));
                    byte methodSeed = keyPartD[16];
                    checkResults = (Object[]) cls.getMethod(decodeStringF(methodSeed, (byte) (methodSeed + 1), keyPartD[16]),
                            Class.forName(decodeStringB(keyPartC[25], keyPartC[32], (short) 37)), int.class, int.class)
                            .invoke(null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Class resultClass = (Class) ReflectionLoader.load(MotionEvent.axisFromString("") + 13,
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 39694),
                        137 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                // Uses the same seeds as the read at the cache branch, so fresh results land in
                // the field that later clicks reuse.
                byte fieldSeed = (byte) (keyPartA[5] + 1);
                byte fieldSeed2 = (byte) -fieldSeed;
                resultClass.getField(decodeStringC(fieldSeed, fieldSeed2, fieldSeed2)).set(null, checkResults);
                long now;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    now = ((Long) Class.forName(decodeStringA(126
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null,
                            new byte[]{}))
                            .getDeclaredMethod(decodeStringA(127 - (ViewConfiguration.getTapTimeout() >> 16), null,
                                    null, new byte[]{}))
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object.
                Long timestamp = now;
                Class timestampClass = (Class) ReflectionLoader.load(12 - Color.argb(0, 0, 0, 0),
                        (char) (39694 - TextUtils.getOffsetAfter("", 0)),
                        137 - (ViewConfiguration.getPressedStateDuration() >> 16));
                // Same seeds as the expiry check at the top, so this writes the timestamp that
                // later clicks compare against.
                byte timestampSeed = (byte) -keyPartA[5];
                byte timestampSeed2 = (byte) (timestampSeed - 2);
                timestampClass.getField(decodeStringC(timestampSeed, timestampSeed2, timestampSeed2)).set(null, timestamp);
            }
            // The array needs at least two elements, each an int[] with at least one entry;
            // anything else fails with a cast or index exception.
            int expected = ((int[]) checkResults[1])[0];
            int actual = ((int[]) checkResults[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    // The result array is wrapped in another Object[] so that invoke passes it as
                    // the single Object[] parameter instead of spreading its elements as separate
                    // arguments.
                    Object[] objArr3 = {checkResults};
                    firstReport = ((Class) ReflectionLoader.load((ViewConfiguration.getDoubleTapTimeout() >> 16) + 15,
                            (char) (9237 - (ViewConfiguration.getTapTimeout() >> 16)),
                            956 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, objArr3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] objArr4 = {checkResults};
                    // Both the shift and the sign of complexToFloat(0) contribute 0 here, so this
                    // loads the same class as the first report, 15, 9237 and 956, but calls a
                    // different method.
                    int loaderSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    secondReport = ((Class) ReflectionLoader.load(loaderSeed,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 9237),
                            956 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, objArr4);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                reports.add(secondReport);
                // (actual - 1) * actual is always even, so this divides by zero
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached only when the two values match, whether they came from the cache or were
            // just computed.
            NavigationBarHost.access$5400(action);
        } catch (Throwable thrown) {
            rethrow$(thrown);
        }
    }

    /**
     * The cast to T is erased, so any throwable, checked ones included, is thrown without being
     * declared. The RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Key arrays and seeds read by the decode helpers. Each helper indexes one array at positions
     * derived from its seed arguments.
     */
    public static final byte[] keyPartD = {};
    public static final int keySeedD = 50;
    public static final byte[] keyPartA = {};
    public static final int keySeedA = 227;
    private static byte[] keyPartC = {};
    public static final int keySeedC = 81;

    /**
     * These flags choose which input array decodeStringA reads. Since nothing shown reassigns
     * them, the byte-index path is taken.
     */
    private static boolean useByteKey = true;
    private static boolean useCharKey = true;

    private static char[] keyChars = new char[]{};
    private static int keyMask = -412292924;

    // Builds a string by walking the index array backwards and mapping each entry through the unmasked key chars.
    private static String decodeStringA(int i, char[] chars, int[] ints, byte[] decodeIndex) {
        // The cursor holds the loop index and length shared by the three branches below.
        DecodeCursor cursor = new DecodeCursor();
        char[] internalKeyChars = keyChars;
        if (internalKeyChars != null) {
            int length = internalKeyChars.length;
            char[] unmaskedChars = new char[length];
            for (int index = 0; index < length; index++) {
                // Each key char is XORed with the 64-bit constant and then cast to char, so only
                // its low 16 bits survive; the mask is narrowed to int in the same way.
                unmaskedChars[index] = (char) (int) (internalKeyChars[index] ^ 0x1d44973be76ce88aL);
            }
            internalKeyChars = unmaskedChars;
        }
        int internalKeyMask = (int) (0x1d44973be76ce88aL ^ keyMask);
        if (useByteKey) {
            cursor.length = decodeIndex.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            // Reads the index array back to front. With three entries, result[0] comes from
            // decodeIndex[2] and result[2] from decodeIndex[0], each entry offset by i into the
            // unmasked key chars before the mask is subtracted.
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (internalKeyChars[decodeIndex[cursor.length - 1 - cursor.index] + i]
                        - internalKeyMask);
                cursor.index++;
            }
            return new String(result);
        }
        if (useCharKey) {
            cursor.length = chars.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                // Unlike the byte branch, the char and int branches subtract i from each index
                // instead of adding it.
                result[cursor.index] = (char) (internalKeyChars[chars[cursor.length - 1 - cursor.index] - i]
                        - internalKeyMask);
                cursor.index++;
            }
            return new String(result);
        }
        cursor.length = ints.length;
        char[] result = new char[cursor.length];
        cursor.index = 0;
        while (cursor.index < cursor.length) {
            result[cursor.index] = (char) (internalKeyChars[ints[cursor.length - 1 - cursor.index] - i]
                    - internalKeyMask);
            cursor.index++;
        }
        return new String(result);
    }

    // Each decode method below accumulates byte deltas from its key array into a string.
    private static String decodeStringB(byte lengthSeed, short valueSeed, short positionSeed) {
        // Starts at value 106 - valueSeed and emits 23 - 7 * lengthSeed bytes, so lengthSeed 3
        // gives 2 bytes. Each next byte is the previous value plus keyPartC at the advancing
        // position, minus 4. The length must be at least 1, or the first write fails.
        int value = 106 - valueSeed;
        int position = 40 - positionSeed;
        int length = 23 - lengthSeed * 7;
        byte[] initialBytes = keyPartC;
        byte[] modifiedBytes = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (initialBytes == null) {
            value = position + lastIndex - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // The position is advanced before writing, so the first key byte read is at index 41 -
            // positionSeed.
            position++;
            modifiedBytes[index] = (byte) value;
            if (index == lastIndex) {
                // This String constructor puts 0 in the high byte of each char, so every byte
                // becomes a char from 0 to 255.
                return new String(modifiedBytes, 0);
            }
            index++;
            value = value + initialBytes[position] - 4;
        }
    }

    private static String decodeStringC(int positionSeed, short lengthSeed, short valueSeed) {
        // Emits 5 - lengthSeed bytes; for example, lengthSeed -3 gives 8. The first byte is 119 -
        // 5 * valueSeed, and each later byte adds keyPartA at the next position minus 2, starting
        // at index positionSeed + 5.
        int value = 119 - valueSeed * 5;
        int position = positionSeed + 4;
        int length = 5 - lengthSeed;
        byte[] initialBytes = keyPartA;
        byte[] modifiedBytes = new byte[length];
        int index;
        if (initialBytes == null) {
            int count = length;
            index = 0;
            value = position + count - 2;
        } else {
            index = 0;
        }
        while (true) {
            modifiedBytes[index] = (byte) value;
            if (++index == length) {
                return new String(modifiedBytes, 0);
            }
            position++;
            value = value + initialBytes[position] - 2;
        }
    }

    private static String decodeStringF(byte positionSeed, int lengthSeed, int valueSeed) {
        byte[] initialBytes = keyPartD;
        // Emits 35 - 30 * lengthSeed bytes, so lengthSeed 1 gives 5. The first byte is 119 - 8 *
        // valueSeed, and each later byte subtracts keyPartD at the next position and 15, with
        // reads starting at index 38 - 34 * positionSeed.
        int position = 37 - positionSeed * 34;
        int length = 35 - lengthSeed * 30;
        int value = 119 - valueSeed * 8;
        byte[] modifiedBytes = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (initialBytes == null) {
            value = lastIndex + -position - 15;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            modifiedBytes[index] = (byte) value;
            if (index == lastIndex) {
                return new String(modifiedBytes, 0);
            }
            index++;
            value = value + -initialBytes[position] - 15;
        }
    }
}
