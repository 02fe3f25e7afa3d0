/*
 * Binds a layout whose root is a single Button, and makes getRoot run a reflective check before
 * handing that root back. getRoot loads classes through DynamicClasses.load, names their fields
 * and methods with strings rebuilt by decodeText and the three decodeSecret helpers, and keeps an
 * Object[] in a static field of a loaded class together with a long in another field. The array is
 * rebuilt from an application Context when that long is -1 or is more than 1871 behind a freshly
 * read long; otherwise it is reused. The check then compares the first ints of the array's first
 * two elements, while getRootView and bind skip all of this.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import support.DynamicClasses;
import support.IndexHolder;

@SuppressWarnings("all")
public final class ButtonVotingBinding {

    /**
     * Each of these four chars, XORed with a 64-bit constant and truncated back to char, gives one
     * of the round keys used by decodeText.
     */
    private static char secretCharB = '\u7358';
    private static char secretCharD = '\udb71';
    private static char secretCharC = '\uc28d';
    private static char secretCharA = '\ud9b8';
    private static byte[] encodedDataC = {};
    public static final int keyA = 227;
    /**
     * Only keyB's low bit is read: 79 & 1 = 1, so the array field's name comes from
     * decodeSecretA(1, 1, -1), a four-byte name.
     */
    public static final int keyB = 79;
    public static final byte[] encodedDataA = {};
    public static final byte[] encodedDataD = {};
    public static final int keyE = 131;
    @NonNull
    private final Button rootView;

    // Runs a reflective check through dynamically resolved classes before returning the root view.
    @NonNull
    public final View getRoot() {
        try {
            Object[] cached;
            loaded: {
                // Assigned inside the try and reused at the end, so the long is written back under
                // the same field name it was read from.
                byte firstKey;
                byte secondKey;
                refresh: {
                    try {
                        Class clazz = (Class) DynamicClasses.load(KeyEvent.keyCodeFromString("") + 12,
                                (char) (39694 - View.combineMeasuredStates(0, 0)),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 137);
                        firstKey = (byte) 0;
                        secondKey = (byte) firstKey;
                        // The long field drives the freshness test: -1 forces a rebuild, and any
                        // other value is compared with the long returned by a reflectively named
                        // static method.
                        long longField = clazz.getField(decodeSecretA(firstKey, secondKey, (byte) -encodedDataA[5])).getLong(null);
                        if (longField == -1L) {
                            break refresh;
                        }
                        // Example: with 1000 stored, a current reading of 2872 gives 1000 + 1871 =
                        // 2871 < 2872 and a rebuild, while a reading of 2871 keeps the cached
                        // array.
                        if (longField + 1871L < ((Long) Class.forName(decodeText(new char[] {}, 22 - Color.argb(0, 0, 0, 0)))
                                .getDeclaredMethod(decodeText(new char[] {}, TextUtils.lastIndexOf("", '0', 0, 0) + 16)).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    }
                    catch (Exception err1) {
                        // Any failure in this block becomes a bare RuntimeException, without the
                        // original as its cause.
                        throw new RuntimeException();
                    }
                    // Reached only when the stored long is still fresh: the array is read straight
                    // from the static field and the rebuild is skipped.
                    Class clazz = (Class) DynamicClasses.load((ViewConfiguration.getWindowTouchSlop() >> 8) + 12,
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 39694),
                            View.resolveSize(0, 0) + 137);
                    byte first = (byte) (keyB & 1);
                    byte second = (byte) first;
                    cached = (Object[]) clazz.getField(decodeSecretA(first, second, (byte) -second)).get(null);
                    break loaded;
                }
                // Rebuild path: a Context comes from a reflectively called no-argument static
                // method; a null result, before or after getApplicationContext, makes getRoot
                // return the root with no check.
                char[] emptyChars = {};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Context context = (Context) Class.forName(decodeText(emptyChars,
                        27 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                        .getMethod(decodeText(new char[] {}, 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return getRootView();
                }
                int value;
                try {
                    // This call receives the binding itself and returns an int that is passed on,
                    // with the context and the constant 4, to the method that produces the new
                    // Object[].
                    Object[] args = {this};
                    byte first = (byte) encodedDataC[25];
                    byte second = (byte) first;
                    value = (Integer) Class.forName(decodeSecretC(first, second, (byte) second))
                            .getMethod(decodeSecretC((byte) encodedDataC[7], (byte) encodedDataC[31], (byte) encodedDataC[25]),
                                    Object.class).invoke(null, args);
                }
                catch (Throwable e) {
                    // Reflective calls wrap the target's exception, so its cause, when present, is
                    // rethrown in place of the wrapper; the outer catch lets checked causes
                    // through unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = value;
                    args[0] = context;
                    byte first = (byte) encodedDataD[14];
                    byte second = (byte) first;
                    Class<?> target = Class.forName(decodeSecretD(first, second, (byte) second));
                    byte third = (byte) (encodedDataD[14] - 1);
                    byte fourth = (byte) third;
                    // The method is looked up by a (decoded class, int, int) signature matching
                    // the three entries of args.
                    cached = (Object[]) target.getMethod(decodeSecretD(third, fourth, (byte) fourth),
                            Class.forName(decodeSecretC((byte) encodedDataC[32], (byte) 37, (byte) encodedDataC[7])), int.class, int.class)
                            .invoke(null, args);
                }
                catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class cacheClass = (Class) DynamicClasses.load((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 13, (char) (KeyEvent.getDeadChar(0, 0) + 39694),
                        137 - View.resolveSizeAndState(0, 0, 0));
                byte first = (byte) (keyB & 1);
                byte second = (byte) first;
                // Stores the new array in the same static field the fresh path reads, so later
                // calls inside the window reuse it.
                cacheClass.getField(decodeSecretA(first, second, (byte) -second)).set(null, cached);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(decodeText(new char[] {}, View.MeasureSpec.getMode(0) + 22))
                            .getDeclaredMethod(decodeText(new char[] {}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15)).invoke(null))
                            .longValue();
                }
                catch (Exception err2) {
                    throw new RuntimeException();
                }
                // Writing the current long back under the name read at the start restarts the
                // 1871-unit window from this rebuild.
                Long boxedValue = longValue;
                ((Class) DynamicClasses.load(12 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 39694),
                        137 - View.MeasureSpec.getMode(0))).getField(decodeSecretA(firstKey, secondKey, (byte) -encodedDataA[5])).set(null, boxedValue);
            }
            // cached must hold at least two int[] elements with at least one int each; equal first
            // ints end the check and return the root.
            int secondValue = ((int[]) cached[1])[0];
            int firstValue = ((int[]) cached[0])[0];
            if (firstValue != secondValue) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {cached};
                    // On a mismatch the array is passed to two named static methods of another
                    // loaded class, and their results are collected in list.
                    firstResult = ((Class) DynamicClasses.load(TextUtils.getCapsMode("", 0, 0) + 15,
                            (char) (9237 - (KeyEvent.getMaxKeyCode() >> 16)), 956 - Color.green(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                }
                catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {cached};
                    secondResult = ((Class) DynamicClasses.load(TextUtils.lastIndexOf("", '0', 0, 0) + 16,
                            (char) (9237 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            956 - View.MeasureSpec.getMode(0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, args);
                }
                catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // (firstValue - 1) * firstValue is a product of consecutive ints and so is even,
                // overflow included; the divisor is 0, so the division throws ArithmeticException
                // before makeText runs, and any mismatch ends getRoot with that exception.
                Toast.makeText(null, firstValue / ((firstValue - 1) * firstValue % 2), 0).show();
            }
            return getRootView();
        } catch (Throwable t) { throw rethrowUnchecked(t); }
    }
    private ButtonVotingBinding(@NonNull final Button rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ButtonVotingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonVotingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131624013, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ButtonVotingBinding bind(@NonNull final View view) {
        // Only null is rejected; the root itself is the Button, so no child lookups run and a
        // non-Button view throws ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new ButtonVotingBinding((Button)view);
    }

    // Decodes an obfuscated string, two characters per block.
    private static String decodeText(final char[] array, final int length) {
        final IndexHolder holder = new IndexHolder();
        final char[] decoded = new char[array.length];
        holder.index = 0;
        final char[] pair = new char[2];
        // Each pass undoes 16 rounds on one pair of chars, reducing each half by a mix of the
        // other half shifted left 4 and right 5, two keys and a sum that starts at 58224 and drops
        // by 40503 per round, with char arithmetic wrapping at 16 bits; the array length must be
        // even and length no larger than it.
        while (holder.index < array.length) {
            pair[0] = array[holder.index];
            pair[1] = array[holder.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; ++round) {
                pair[1] -= pair[0] + sum ^ (pair[0] << 4) + (char) (int) (secretCharC ^ 0xb80858bfa591e6bbL)
                        ^ (pair[0] >>> 5) + (char) (int) (secretCharA ^ 0xb80858bfa591e6bbL);
                pair[0] -= pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secretCharB ^ 0xb80858bfa591e6bbL)
                        ^ (pair[1] >>> 5) + (char) (int) (secretCharD ^ 0xb80858bfa591e6bbL);
                sum -= 40503;
            }
            decoded[holder.index] = pair[0];
            decoded[holder.index + 1] = pair[1];
            holder.index += 2;
        }
        return new String(decoded, 0, length);
    }

    private static String decodeSecretA(final byte base, final short lengthKey, final short offset) {
        // Builds 5 - lengthKey bytes: the first is 119 - 5 * base, and each next one adds
        // bytes[index] - 2, with index starting at offset + 5 because it is bumped before use.
        int index = offset + 4;
        int current = 119 - base * 5;
        final int length = 5 - lengthKey;
        final byte[] bytes = encodedDataA;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int pos;
        if (bytes == null) {
            current = current + index - 2;
            pos = 0;
        }
        else {
            pos = 0;
        }
        while (true) {
            ++index;
            array[pos] = (byte) current;
            if (pos == last) {
                // new String(bytes, 0) maps each byte to a char whose high byte is 0.
                return new String(array, 0);
            }
            ++pos;
            current = current + bytes[index] - 2;
        }
    }

    private static String decodeSecretD(final short base, final byte lengthKey, final byte offset) {
        // Builds lengthKey * 36 + 28 bytes from the start value base * 17 + 82, each next one
        // subtracting the following encodedDataD entry from index offset * 27 + 4 on; lengthKey 0
        // gives 28 bytes.
        final int length = lengthKey * 36 + 28;
        int current = base * 17 + 82;
        final byte[] bytes = encodedDataD;
        int index = offset * 27 + 4;
        final byte[] array = new byte[length];
        int pos;
        if (bytes == null) {
            pos = 0;
            current = -length + index++;
        }
        else {
            pos = 0;
        }
        while (true) {
            array[pos] = (byte) current;
            if (++pos == length) {
                return new String(array, 0);
            }
            final byte next = bytes[index];
            ++index;
            current = -next + current;
        }
    }

    private static String decodeSecretC(final byte base, final byte offset, final short lengthKey) {
        // Builds lengthKey * 7 + 16 bytes from the start value 106 - base, each next one adding
        // encodedDataC[index] - 4 as index counts up from 41 - offset; lengthKey 1 gives 23 bytes.
        int index = 41 - offset;
        final int length = lengthKey * 7 + 16;
        int current = 106 - base;
        final byte[] bytes = encodedDataC;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int pos;
        if (bytes == null) {
            current = index + current - 4;
            ++index;
            pos = 0;
        }
        else {
            pos = 0;
        }
        while (true) {
            array[pos] = (byte) current;
            final int nextPos = pos + 1;
            if (pos == last) {
                return new String(array, 0);
            }
            current = current + bytes[index] - 4;
            ++index;
            pos = nextPos;
        }
    }

    @NonNull
    public final Button getRootView() {
        return this.rootView;
    }

    /**
     * The cast to T is erased at runtime, so t, checked or not, is thrown unchanged; the
     * RuntimeException return type only lets callers write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
