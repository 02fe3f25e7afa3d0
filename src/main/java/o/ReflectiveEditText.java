/*
 * An EditText that runs a reflective check before handing out an input connection. It reads a
 * cached Object[] and a long stamp from static fields of a class found through ClassResolver. When
 * the stamp is -1 or stale, it rebuilds both and stores them again. It then compares the first int
 * of the array's two int[] entries: a mismatch leads to two static calls on another resolved class
 * and then a throw, while a match returns the normal connection with the flag cleared. Class,
 * method and field names come from the private decode helpers.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ReflectiveEditText extends EditText {
    /**
     * Combined by XOR with a fixed constant to form the mask that decryptChars mixes into each
     * char; the field is not final, so the mask uses whatever it holds at call time.
     */
    private static long encodedSeed = 7472438998962042503L;
    public static final int encodedKeyE = 187;
    public static final byte[] encodedDataD = new byte[]{};
    public static final int encodedKeyB = 161;
    private static byte[] encodedData = new byte[]{};
    public static final int encodedKeyF = 51;
    public static final byte[] encodedDataA = new byte[]{};

    public ReflectiveEditText(Context context) {
        super(context);
    }

    public ReflectiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReflectiveEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        try {
            Object[] spellCheckerInputMethodInfos;
            lookup: {
                byte b;
                byte b1;
                byte b2;
                refresh: {
                    try {
                        // Shifting the tap timeout and pressed-state duration right by 16 gives 0
                        // for timeouts below 65536 ms, so the arguments come out as 12, 39694 and
                        // 137; the later lookups rebuild this same triple from other expressions.
                        Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout() >> 16)
                                + 12, (char) (Color.red(0) + 39694),
                                137 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        // All three keys are 0, so decodeFieldName builds a 5-char name starting
                        // from 119 at data offset 6; they are declared outside the try so the
                        // stamp can be written back later under the same name.
                        b = (byte) 0;
                        b1 = (byte) b;
                        b2 = (byte) b1;
                        long storedValue = holder.getField(decodeFieldName(b, b1, b2)).getLong(null);
                        // A stamp of -1 means nothing has been stored yet, so the refresh block
                        // runs.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        // Also refreshes when the stamp lags the long returned by a reflectively
                        // called static method by more than 1953; e.g. stamp 10000 against 12000
                        // gives 11953 < 12000 and refreshes, while 10100 gives 12053 and keeps the
                        // cache.
                        if (storedValue + 1953L < ((Long) Class.forName(decryptChars(new char[]{},
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 1))
                                .getDeclaredMethod(decryptChars(new char[]{},
                                1 - (ViewConfiguration.getPressedStateDuration() >> 16))).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a bare RuntimeException with no
                        // cause, which the outer handler passes on.
                        throw new RuntimeException();
                    }
                    // The stored values are still current: read them back.
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // complexToFraction(0, ...) is 0, so the length is 12; getDefaultSize(0, 0) is
                    // 0 and elapsedRealtime is positive, which gives the triple 12, 39694, 137
                    // again.
                    int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 12;
                    char key = (char) (39694 - View.getDefaultSize(0, 0));
                    long millis = SystemClock.elapsedRealtime();
                    Class cachedHolder = (Class) ClassResolver.resolve(length, key,
                            (millis < 0L ? -1 : millis == 0L ? 0 : 1) + 136);
                    // 161 & 7 is 1, so the array's field name is decoded with all keys 1: 4 chars,
                    // starting value 114, data offset 3.
                    byte b3 = (byte) (encodedKeyB & 7);
                    byte b4 = (byte) b3;
                    spellCheckerInputMethodInfos = (Object[]) cachedHolder.getField(decodeFieldName(b3, b4, (byte) b4)).get(null);
                    break lookup;
                }
                char[] cArr = {};
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Obtains a Context from a static no-argument method found by name, and uses its
                // application context when one is present.
                Context context = (Context) Class.forName(decryptChars(cArr,
                        zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                        .getMethod(decryptChars(new char[]{}, 1 - TextUtils.getTrimmedLength("")))
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context nothing can be rebuilt, so the plain connection is returned
                // and the cache and stamp stay as they were.
                if (context == null) {
                    InputConnection connection = super.onCreateInputConnection(outAttrs);
                    // Clears IME_FLAG_NO_ENTER_ACTION.
                    outAttrs.imeOptions &= 0xbfffffff;
                    return connection;
                }
                int intValue;
                try {
                    Object[] objArr = {this};
                    // Computes an int from this view through a static method that takes Object;
                    // the catch rethrows the wrapped cause, so an exception thrown inside the
                    // invoked method surfaces instead of InvocationTargetException.
                    Class<?> clazz = Class.forName(decryptBytes(encodedData[25], encodedData[32], (byte) 37));
                    byte b3 = encodedData[25];
                    intValue = (Integer) clazz.getMethod(decryptBytes(b3, (byte) (b3 | 8), encodedData[35]),
                            Object.class).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // The rebuild call takes the Context, the int just computed and the constant
                    // 4; its parameter types are a resolved class followed by two ints.
                    Object[] objArr = new Object[3];
                    objArr[2] = 4;
                    objArr[1] = intValue;
                    objArr[0] = context;
                    // 187 & 0x5e is 26, so decodeClassName starts its data offset at 30.
                    Class<?> clazz = Class.forName(decodeClassName((byte) (encodedKeyE & 0x5e),
                            (byte) (encodedDataD[14] - 1), encodedDataD[14]));
                    byte b3 = encodedDataD[56];
                    byte b4 = encodedDataD[14];
                    String methodName = decodeClassName(b3, b4, (byte) (b4 - 1));
                    Class[] parameterTypes = new Class[3];
                    byte b5 = encodedData[7];
                    byte b6 = encodedData[25];
                    parameterTypes[0] = Class.forName(decryptBytes(b5, b6, b6));
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    spellCheckerInputMethodInfos = (Object[]) clazz.getMethod(methodName, parameterTypes).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // indexOf and getOffsetBefore on an empty string both give 0, so this is the 12,
                // 39694, 137 triple again, and the new array goes into the field that the fast
                // path reads.
                Class holder = (Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 12,
                        (char) ((ViewConfiguration.getTapTimeout() >> 16) + 39694),
                        137 - TextUtils.getOffsetBefore("", 0));
                byte b3 = (byte) (encodedKeyB & 7);
                byte b4 = (byte) b3;
                holder.getField(decodeFieldName(b3, b4, (byte) b4)).set(null, spellCheckerInputMethodInfos);
                long currentValue;
                try {
                    // lastIndexOf on an empty string is -1, so both decryptChars calls use mode 1,
                    // as in the staleness check.
                    currentValue = ((Long) Class.forName(decryptChars(new char[]{}, -TextUtils.lastIndexOf("", '0')))
                            .getDeclaredMethod(decryptChars(new char[]{},
                            1 - ExpandableListView.getPackedPositionGroup(0L))).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The stamp is written only after the array is stored, so a failure between the
                // two leaves the old stamp in place and the next call rebuilds again.
                Long boxedValue = currentValue;
                // convertQuartSecToDecDegrees(0) is 0.0, so the first argument is 12; the stamp is
                // stored under the same all-zero field-name keys it was read with.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassResolver.resolve((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 12,
                        (char) (39693 - android.os.Process.getGidForName("")), TextUtils.getCapsMode("", 0, 0) + 137))
                        .getField(decodeFieldName(b, b1, b2)).set(null, boxedValue);
            }
            // Elements 1 and 0 must both be int[] with at least one entry; only their first values
            // are compared.
            int spellCheckerHashcode = ((int[]) spellCheckerInputMethodInfos[1])[0];
            int storedHashcode = ((int[]) spellCheckerInputMethodInfos[0])[0];
            // When the two ints match, control falls through to the normal connection.
            if (storedHashcode != spellCheckerHashcode) {
                List<Object> spellCheckerInputMethodInfosList = new ArrayList<>();
                Object spellCheckerInputMethodInfoArray;
                try {
                    Object[] objArr = {spellCheckerInputMethodInfos};
                    // getThreadPriority lies in -20..19, so adding 20 and shifting right by 6
                    // gives 0; indexOf on an empty string is -1, so the class triple is 15, 9237,
                    // 956, which the second call uses as well.
                    spellCheckerInputMethodInfoArray = ((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6)
                            + 15, (char) (TextUtils.indexOf("", '0') + 9238),
                            956 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                spellCheckerInputMethodInfosList.add(spellCheckerInputMethodInfoArray);
                try {
                    Object[] objArr = {spellCheckerInputMethodInfos};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    spellCheckerInputMethodInfoArray = ((Class) ClassResolver.resolve((degrees > 0.0 ? 1
                            : degrees == 0.0 ? 0 : -1) + 15,
                            (char) (9237 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            View.resolveSizeAndState(0, 0, 0) + 956)).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                spellCheckerInputMethodInfosList.add(spellCheckerInputMethodInfoArray);
                // (storedHashcode - 1) * storedHashcode is a product of consecutive ints, so it is
                // even and the remainder is 0; e.g. 5 gives 4 * 5 = 20 and 20 % 2 = 0, so the
                // division throws ArithmeticException before makeText runs.
                Toast.makeText(null, storedHashcode / ((storedHashcode - 1) * storedHashcode % 2), 0).show();
            }
            InputConnection connection = super.onCreateInputConnection(outAttrs);
            // Clears IME_FLAG_NO_ENTER_ACTION.
            outAttrs.imeOptions &= 0xbfffffff;
            return connection;
        } catch (Throwable thrown) {
            // Checked throwables rethrown by the inner catch blocks also land here and leave
            // unchanged, even though the override declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from an encoded char table, skipping the four leading key chars.
    private static String decryptChars(char[] encoded, int mode) {
        DecodeCursor cursor = new DecodeCursor();
        // prepare builds the working array from the masked seed, the input and the mode.
        char[] chars = DecodeCursor.prepare(encodedSeed ^ 0x71e7babcf4fea89eL, encoded, mode);
        cursor.index = 4;
        while (cursor.index < chars.length) {
            cursor.offset = cursor.index - 4;
            // The product of offset and the mask is a long, and the char cast keeps only its low
            // 16 bits, so at offset 0 only the key char at index % 4 changes the value.
            chars[cursor.index] = (char) (chars[cursor.index] ^ chars[cursor.index % 4]
                    ^ cursor.offset * (encodedSeed ^ 0x71e7babcf4fea89eL));
            cursor.index++;
        }
        return new String(chars, 4, chars.length - 4);
    }

    /**
     * Produces 5 - lengthKey chars, one per byte with high byte 0, starting at 119 - 5 * valueKey;
     * each next value adds data[offset] - 2 after the offset advances from 6 - 3 * offsetKey. For
     * example, all-zero keys give 5 chars, with data[7] to data[10] read.
     */
    private static String decodeFieldName(int lengthKey, int offsetKey, short valueKey) {
        byte[] data = encodedDataA;
        int offset = 6 - offsetKey * 3;
        int value = 119 - valueKey * 5;
        int length = 5 - lengthKey;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = offset + value - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            offset++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            value = value + data[offset] - 2;
            index = next;
        }
    }

    /**
     * Produces 64 - 36 * lengthKey chars starting at 82 + 17 * valueKey; each next value subtracts
     * data[offset] after the offset advances from offsetKey + 4. lengthKey 0 gives 64 chars and
     * lengthKey 1 gives 28.
     */
    private static String decodeClassName(int offsetKey, int lengthKey, short valueKey) {
        int value = valueKey * 17 + 82;
        int length = 64 - lengthKey * 36;
        byte[] data = encodedDataD;
        int offset = offsetKey + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            value = -last + value;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            offset++;
            index++;
            value = -data[offset] + value;
        }
    }

    /**
     * Produces 16 + 7 * lengthKey chars starting at valueKey + 97; each next value adds
     * data[offset] - 4, with the offset starting at offsetKey + 4 and advancing after each read,
     * so offsetKey 37 reads from data[41] upward.
     */
    private static String decryptBytes(int lengthKey, int valueKey, byte offsetKey) {
        int length = lengthKey * 7 + 16;
        byte[] data = encodedData;
        int value = valueKey + 97;
        int offset = offsetKey + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            offset++;
            value = last + value - 4;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = data[offset];
            offset++;
            value = value + delta - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
