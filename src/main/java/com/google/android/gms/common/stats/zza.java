/*
 * Rebuilds WakeLockEvent objects from a Parcel for the Parcelable.Creator contract, but first runs
 * a check whose result is cached on a reflectively loaded class. createFromParcel reuses a stored
 * Object[] while a stored long is set and not too far behind a freshly fetched long; otherwise it
 * computes a new result from the application context, a code for this creator and the number 4,
 * then stores both the result and the new long. If the two ints in the result differ, a report is
 * built and the call fails. Only then are the tagged fields read with SafeParcelReader, while the
 * private helpers rebuild names from char or byte data and rethrow$ lets any throwable pass
 * undeclared.
 */
package com.google.android.gms.common.stats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

import guard.CipherState;
import guard.IntegrityReport;
import guard.ReflectiveLoader;
import guard.ReportConstants;

public final class zza implements Parcelable.Creator {
    public static final int $$b;
    public static final int IconCompatParcelizer;
    public static final int $$e;
    /**
     * Key XORed with a fixed constant in AudioAttributesCompatParcelizer to form the part of each
     * character's mask that does not depend on its position.
     */
    private static long read = -5987348887841235747L;
    /**
     * Step table for $$c; entry 5 also supplies the seeds for the stored-long field name.
     */
    public static final byte[] $$a = {};
    /**
     * Step table for read(), indexed from 41 minus the offset argument.
     */
    private static byte[] write = {};
    /**
     * Step table for $$f.
     */
    public static final byte[] $$d = {};

    static {
        $$b = 80;
        IconCompatParcelizer = 219;
        $$e = 216;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array is typed WakeLockEvent[] so a caller casting the result to that type succeeds;
        // its elements start as null.
        return new WakeLockEvent[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every throwable, checked ones from reflection included, ends in the catch below and
        // leaves through rethrow$ unchanged.
        try {
            // break tamperCheck skips straight to parsing, break resultReady skips recomputing the
            // result, and break cacheValid falls through to recomputing it.
            tamperCheck: {
                Object[] checkResult;
                resultReady: {
                    cacheValid: {
                        try {
                            // The same class is reached at each loadClass call here;
                            // getMirror('0') returns '0', which is 48, so the last argument is
                            // 137, as at the other call sites.
                            Class cacheClass = (Class) ReflectiveLoader.loadClass(Color.blue(0) + 12,
                                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 39694),
                                    AndroidCharacter.getMirror('0') + 89);
                            byte nameSeed = (byte) ($$a[5] - 1);
                            // A stored value of -1 means no long has been stored yet, so the cache
                            // is treated as empty.
                            long storedValue = cacheClass.getField($$c(nameSeed, (byte) nameSeed, (byte) $$a[5])).getLong(null);
                            if (storedValue == -1L) {
                                break cacheValid;
                            }
                            // The cache is stale when the stored long plus 1860 is below the fresh
                            // one: stored 1000 with fresh 3000 gives 2860 < 3000 and recomputes,
                            // while fresh 2500 reuses the cache.
                            if (storedValue + 1860L < (Long) Class.forName(AudioAttributesCompatParcelizer(new char[0],
                                    KeyEvent.keyCodeFromString("") + 32531))
                                    .getDeclaredMethod(AudioAttributesCompatParcelizer(new char[0],
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 47599)).invoke(null)) {
                                break cacheValid;
                            }
                        } catch (Exception e) {
                            // Any reflection failure during the cache test becomes a bare
                            // RuntimeException, and the original cause is not kept.
                            throw new RuntimeException();
                        }
                        // The stored result can be reused.
                        Class cacheClass = (Class) ReflectiveLoader.loadClass((ViewConfiguration.getDoubleTapTimeout()
                                >> 16) + 12, (char) (39694 - View.MeasureSpec.getSize(0)),
                                137 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte nameSeed = (byte) 0;
                        byte nameLength = (byte) nameSeed;
                        // Reuses the Object[] left by an earlier call; the result check below
                        // reads it exactly as it would a fresh one.
                        checkResult = (Object[]) cacheClass.getField($$c(nameSeed, nameLength, (byte) (nameLength - 1))).get(null);
                        break resultReady;
                    }
                    // The sign of the timeout, mapped to -1, 0 or 1, is added to 34806 to form the
                    // seed of the class name.
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Context context = (Context) Class.forName(AudioAttributesCompatParcelizer(new char[0],
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 34806))
                            .getMethod(AudioAttributesCompatParcelizer(new char[0],
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 60343)).invoke(null, (Object[]) null);
                    // The application context is preferred when a context is available; with no
                    // context at all the check is skipped and parsing goes ahead.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break tamperCheck;
                    }
                    int objectCode;
                    try {
                        Object[] args = {this};
                        // Computes an int code for this creator instance through a static method
                        // that takes one Object.
                        Class<?> codeClass = Class.forName(read((byte) write[25], (byte) write[32], (byte) write[25]));
                        byte seed = (byte) write[31];
                        objectCode = (Integer) codeClass.getMethod(read(seed, (byte) (seed & 0x38), (byte) write[25]), Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the called method's exception, so the cause is thrown
                        // when present and the wrapper itself otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order context, code, 4 must match the parameter list looked
                        // up below: a class loaded by name, then int, int.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = objectCode;
                        args[0] = context;
                        Class<?> checkClass = Class.forName($$f((byte) $$d[5], (byte) $$d[9], (byte) $$d[64]));
                        byte first = (byte) $$d[9];
                        byte second = (byte) $$d[5];
                        checkResult = (Object[]) checkClass.getMethod($$f(first, second, (byte) (second | 0x30)),
                                Class.forName(read((byte) 37, (byte) write[25], (byte) write[7])), int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Store the new result together with the value it was taken at.
                    Class cacheClass = (Class) ReflectiveLoader.loadClass((ViewConfiguration.getLongPressTimeout() >> 16)
                            + 12, (char) (39694 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            137 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    byte nameSeed = (byte) 0;
                    byte nameLength = (byte) nameSeed;
                    // The result is stored before the new long, so a later call that sees the long
                    // also finds a result in place.
                    cacheClass.getField($$c(nameSeed, nameLength, (byte) (nameLength - 1))).set(null, checkResult);
                    long longValue;
                    try {
                        longValue = (Long) Class.forName(AudioAttributesCompatParcelizer(new char[0], (KeyEvent.getMaxKeyCode() >> 16) + 32531))
                                .getDeclaredMethod(AudioAttributesCompatParcelizer(new char[0],
                                47599 - (ViewConfiguration.getJumpTapTimeout() >> 16))).invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The fresh long becomes the value that later calls compare against when
                    // deciding whether the cache is still usable.
                    Long storedValue = longValue;
                    int classNameLength = KeyEvent.keyCodeFromString("") + 12;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class valueClass = (Class) ReflectiveLoader.loadClass(classNameLength,
                            (char) (39694 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 137);
                    byte[] table = $$a;
                    byte valueSeed = (byte) (table[5] - 1);
                    valueClass.getField($$c(valueSeed, (byte) valueSeed, (byte) table[5])).set(null, storedValue);
                }
                // The result must hold int arrays at indexes 0 and 1; only the first element of
                // each is compared.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                // A mismatch is reported and then ends in a division by zero.
                if (actual != expected) {
                    // The report parts come from two static methods, each called with the whole
                    // result array.
                    List list = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] args = {checkResult};
                        int nameLength = 15 - (android.os.Process.myTid() >> 22);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        firstPart = ((Class) ReflectiveLoader.loadClass(nameLength,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 9236),
                                957 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] args = {checkResult};
                        secondPart = ((Class) ReflectiveLoader.loadClass(15 - View.resolveSizeAndState(0, 0, 0),
                                (char) (ImageFormat.getBitsPerPixel(0) + 9238), TextUtils.indexOf("", "") + 956))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondPart);
                    new IntegrityReport(actual, expected, ReportConstants.reportType, list);
                    // (actual - 1) * actual is a product of consecutive ints and so is always
                    // even, even after overflow; for actual 3 it is 6, and 6 % 2 is 0, so the
                    // division throws ArithmeticException before Toast is reached.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // Returns the position where this object's data ends, and the loop below reads up to
            // it.
            int headerEnd = SafeParcelReader.validateObjectHeader(parcel);
            // Defaults of null, zero or false stand for any field that is absent from the parcel.
            String wakeLockName = null;
            ArrayList<String> packages = null;
            String secondaryName = null;
            String hostName = null;
            String codeName = null;
            String key = null;
            long timestamp = 0L;
            long elapsedTime = 0L;
            long duration = 0L;
            int versionCode = 0;
            int eventType = 0;
            int wakeLockType = 0;
            int deviceState = 0;
            float level = 0.0F;
            boolean flag = false;
            // Fields may come in any order; a repeated id overwrites the earlier value, and ids
            // with no case, such as 3, 7 and 9, are skipped by their declared size.
            while (parcel.dataPosition() < headerEnd) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        timestamp = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 4:
                        wakeLockName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        wakeLockType = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 6:
                        packages = SafeParcelReader.createStringList(parcel, header);
                        break;
                    case 8:
                        elapsedTime = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 10:
                        hostName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 11:
                        eventType = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 12:
                        secondaryName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 13:
                        codeName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 14:
                        deviceState = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 15:
                        level = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 16:
                        duration = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 17:
                        key = SafeParcelReader.createString(parcel, header);
                        break;
                    case 18:
                        flag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws when the read position is not exactly at the end computed from the header.
            SafeParcelReader.ensureAtEnd(parcel, headerEnd);
            // The constructor order differs from the field ids: eventType, id 11, comes third, and
            // wakeLockName, id 4, comes fourth.
            return new WakeLockEvent(versionCode, timestamp, eventType, wakeLockName, wakeLockType, packages, secondaryName,
                    elapsedTime, deviceState, hostName, codeName, level, duration, key, flag);
        } catch (Throwable thrown) {
            // The generic rethrow returns nothing, so this throw is never reached but lets the
            // compiler accept the method's end.
            throw rethrow$(thrown);
        }
    }

    // Decodes a string from the given chars with the seed and the class key.
    private static String AudioAttributesCompatParcelizer(char[] encoded, int seed) {
        // Works in two passes over a shared CipherState: the first masks each char into a long,
        // the second narrows each long back to a char; an empty input yields an empty string.
        CipherState state = new CipherState();
        state.seed = seed;
        int length = encoded.length;
        long[] mixed = new long[length];
        int next = 0;
        state.index = 0;
        while (state.index < encoded.length) {
            // Casting the index to long keeps index * seed from overflowing int before the XOR;
            // the mask changes with position, so equal input chars can decode to different
            // outputs.
            mixed[state.index] = encoded[state.index]
                    ^ (long) state.index * state.seed ^ (zza.read ^ 0xabccff1641407522L);
            state.index++;
        }
        char[] decoded = new char[length];
        while (true) {
            state.index = next;
            if (state.index >= encoded.length) {
                return new String(decoded);
            }
            decoded[state.index] = (char) (int) mixed[state.index];
            next = state.index + 1;
        }
    }

    // Builds a string from the byte table $$a.
    private static String $$c(byte valueSeed, byte lengthSeed, int offset) {
        byte[] table = $$a;
        // The output has lengthSeed + 4 bytes, and the first byte is valueSeed * 5 + 114, so a
        // valueSeed of 2 gives 124.
        int length = lengthSeed + 4;
        int position = offset + 4;
        int value = valueSeed * 5 + 114;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        // With no table the start value is lowered by last + 2 instead.
        if (table == null) {
            value = value + -last - 2;
            index = -1;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor maps each byte b to the char (b & 0xff) with a zero high
                // byte, so values 0 to 255 come out unchanged.
                return new String(out, 0);
            }
            position++;
            // Each next byte is the previous one minus the table entry minus 2, reading entries
            // from offset + 5 onward.
            value = value + -table[position] - 2;
        }
    }

    // Builds a string from the byte table $$d.
    private static String $$f(int lengthSeed, short valueSeed, short offset) {
        int position = offset + 4;
        byte[] table = $$d;
        // A lengthSeed of 2 gives 50 - 38 = 12 output bytes; the first byte is valueSeed * 34 +
        // 65.
        int length = 50 - lengthSeed * 19;
        int value = valueSeed * 34 + 65;
        byte[] out = new byte[length];
        int index;
        if (table == null) {
            value = position + -value - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            out[index] = (byte) value;
            position++;
            if (nextIndex == length) {
                return new String(out, 0);
            }
            // Table entries are read from offset + 5 onward, each one subtracted along with 2 from
            // the running value.
            value = value + -table[position] - 2;
            index = nextIndex;
        }
    }

    // Builds a string from the byte table write.
    private static String read(short offset, short valueSeed, byte lengthSeed) {
        byte[] write = zza.write;
        int value = valueSeed + 97;
        // A lengthSeed of 1 gives 23 output bytes; the first byte is valueSeed + 97.
        int length = lengthSeed * 7 + 16;
        int position = 40 - offset;
        byte[] out = new byte[length];
        int index;
        if (write == null) {
            index = 0;
            value = position + value - 4;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            position++;
            out[index] = (byte) value;
            if (nextIndex == length) {
                return new String(out, 0);
            }
            byte step = write[position];
            index = nextIndex;
            // Unlike $$c and $$f, each step is added to the running value and 4 is subtracted.
            value = value + step - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, with no
        // wrapping and no throws clause needed at the call site.
        throw (T) thrown;
    }
}
