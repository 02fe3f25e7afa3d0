/*
 * Describes a page taken from another PDF: the source URI or data provider, a page index, a
 * placement matrix and a z-order. createDescriptor turns the source into a NativeDataDescriptor.
 * getZPosition maps the z-order to the native enum, but only after a runtime check. That check
 * loads classes and members by reflection, with their names built by decodeA, decodeB and decodeC
 * from the static tables. It keeps the check values, and the time they were fetched, in reflected
 * static fields that every instance shares.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.l9;

import java.util.ArrayList;

public final class PageSource {
    /**
     * Delta table read by decodeA; its contents fix every name decodeA returns.
     */
    public static final byte[] DATA;
    public static final int DATA_LENGTH;
    /**
     * Delta table read by decodeB; getZPosition also takes the seeds it passes to decodeB from
     * this table.
     */
    private static byte[] keyBytes;
    public static final int KEY_SIZE;
    /**
     * Grid of chars that decodeC looks up after XOR with its long constant.
     */
    private static char[] keyChars;
    /**
     * Encoded grid width for decodeC, XORed the same way before use.
     */
    private static char keyChar;
    final int pageIndex;
    public final PagePosition pagePosition;
    final Matrix matrix;
    private final Context context;
    private final Uri documentUri;
    private final PdfDataProvider dataProvider;
    /**
     * Passed to every descriptor that createDescriptor builds; the shown constructor leaves it
     * null.
     */
    private String password;
    private PageZOrder zOrder = PageZOrder.FOREGROUND;

    /**
     * Without a URI, the descriptor is built from dataProvider. With a URI, a non-null path from
     * l9.a gives a path-based descriptor, and a null path falls back to a
     * ContentResolverDataProvider over the same URI. The password is passed through in every
     * branch.
     */
    final NativeDataDescriptor createDescriptor() {
        String path;
        if (this.documentUri == null) {
            return b6.createNativeDataDescriptor(this.dataProvider, this.password);
        } else {
            return (path = l9.a(this.context, this.documentUri)) != null ? new NativeDataDescriptor(path, null, this.password, null, null) : b6.createNativeDataDescriptor(new ContentResolverDataProvider(this.documentUri), this.password);
        }
    }

    /**
     * NativeItemZPosition.values() is indexed by the PageZOrder ordinal, so both enums must list
     * their constants in the same order for the default FOREGROUND to map correctly.
     */
    final NativeItemZPosition getZPosition() {
        try {
            Object[] checkValues;
            loaded: {
                // The stored values are reused unless the stored time is unset or outdated.
                refresh: {
                    try {
                        // Reads the stored fetch time from a static long field of a reflected
                        // class. Some arguments are Android calls on fixed inputs that act as
                        // constants; for example, TextUtils.indexOf("", '0') is -1, so the char
                        // argument here is 20256.
                        long lastUpdate = ((Class) ClassDecoder.decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26, (char) (TextUtils.indexOf("", '0') + 20257), (KeyEvent.getMaxKeyCode() >> 16) + 111)).getField(decodeA(DATA[18], DATA[47], DATA[10])).getLong(null);
                        // A stored time of -1 means nothing has been fetched yet, so the values
                        // are fetched.
                        if (lastUpdate == -1L) {
                            break refresh;
                        }
                        // The stored values expire once the stored time plus 2027 is below the
                        // value returned by the reflected static method. Any reflection failure
                        // here becomes a bare RuntimeException with no message or cause.
                        if (lastUpdate + 2027L < ((Long) Class.forName(decodeC(21 - TextUtils.lastIndexOf("", '0', 0), (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 72), new char[0])).getDeclaredMethod(decodeC(15 - TextUtils.indexOf("", "", 0), (byte) (TextUtils.indexOf("", '0', 0, 0) + 80), new char[0])).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }

                    // Still fresh: reuse the cached Object[] from the static field and go straight
                    // to the comparison.
                    Class holder = (Class) ClassDecoder.decode(26 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (Drawable.resolveOpacity(0, 0) + 20256), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 111);
                    checkValues = (Object[]) holder.getField(decodeA(DATA[10], DATA[46], DATA[4])).get(null);
                    break loaded;
                }

                int instanceCode;
                try {
                    Object[] arguments = {this};
                    // Passes this instance to a reflected static method returning an int, which
                    // then becomes the only argument for fetching new check values.
                    Class<?> type = Class.forName(decodeB((byte) (keyBytes[5] + 1), (byte) (-keyBytes[5]), (byte) (-keyBytes[5] - 1)));
                    instanceCode = (Integer) type.getMethod(decodeB((byte) (keyBytes[5] + 1), (byte) (keyBytes[5] + 1), (byte) (-keyBytes[5])), Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps failures of the called method in InvocationTargetException;
                    // rethrowing its cause surfaces the real exception, which the outer catch then
                    // passes on unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                try {
                    Object[] arguments = {instanceCode};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holder = (Class) ClassDecoder.decode(MotionEvent.axisFromString("") + 27, (char) (20256 - View.MeasureSpec.getMode(0)), (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 110);
                    // Fetches a fresh Object[] whose slots 0 and 1 must hold int arrays and whose
                    // slot 2 must hold a String, as read below.
                    checkValues = (Object[]) holder.getMethod(decodeA((byte) (DATA[46] - 1), DATA[10], (byte) (DATA[10] | 19)), int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                Class holder = (Class) ClassDecoder.decode(View.MeasureSpec.getSize(0) + 26, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 20256), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 111);
                // The values are written before the new time. If fetching the time then fails, the
                // old time stays and the next call fetches the values again.
                holder.getField(decodeA(DATA[10], DATA[46], DATA[4])).set(null, checkValues);

                long now;
                try {
                    int nameLength = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Reads the same reflected time source used in the expiry test, so the stored
                    // time matches this fetch.
                    now = ((Long) Class.forName(decodeC(nameLength, (byte) (72 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)), new char[0])).getDeclaredMethod(decodeC(15 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (TextUtils.lastIndexOf("", '0', 0) + 80), new char[0])).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }

                Class timeHolder = (Class) ClassDecoder.decode(26 - TextUtils.getCapsMode("", 0, 0), (char) (20255 - ExpandableListView.getPackedPositionChild(0L)), Gravity.getAbsoluteGravity(0, 0) + 111);
                timeHolder.getField(decodeA(DATA[18], DATA[47], DATA[10])).set(null, now);
            }

            // Only the first element of each int array is compared.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            // Mismatched check values end in a deliberate failure.
            if (actual != expected) {
                new ArrayList<>().add((String) checkValues[2]);
                // For any actual of zero or more, actual * (actual - 1) is even, even after
                // overflow. The index below is then -1, and the read throws
                // ArrayIndexOutOfBoundsException before Toast.makeText runs. A negative actual
                // fails earlier, in the array allocation.
                int[] trap = new int[actual];
                int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }
            return NativeItemZPosition.values()[this.zOrder.ordinal()];
        } catch (Throwable thrown) {
            // Rethrows whatever the check threw, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets only the URI source: pagePosition and dataProvider stay null and password stays unset,
     * so createDescriptor takes the URI branch.
     */
    public PageSource(Context context, Uri pdfFile, int pageIndex, Matrix matrix) {
        ik.a(context, "context");
        ik.a(pdfFile, "pdfFile");
        ik.a(matrix, "matrix");
        this.context = context;
        this.documentUri = pdfFile;
        this.pageIndex = pageIndex;
        this.pagePosition = null;
        this.matrix = matrix;
        this.dataProvider = null;
    }

    // Decodes a pair-substitution cipher over the key character table.
    private static String decodeC(int length, byte shift, char[] input) {
        // Works on copies of keyChars and keyChar, each XORed with the long constant. The char
        // cast keeps only the low 16 bits, so the upper bits of the constant have no effect.
        char[] table = keyChars;
        char width = keyChar;
        PairCipherState state = new PairCipherState();
        if (table != null) {
            char[] source = table;
            table = new char[source.length];

            for (int i = 0; i < table.length; ++i) {
                table[i] = (char) (int) (source[i] ^ 0x85548a0255a314fL);
            }
        }

        width = (char) (int) (0x85548a0255a314fL ^ width);
        char[] output = new char[length];
        int pairedLength;
        // An odd length leaves a last char without a partner, and that char is only shifted down
        // by shift.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            output[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }

        if (pairedLength > 1) {
            for (state.index = 0; state.index < pairedLength; state.index += 2) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // The two chars of an equal pair are each shifted down instead of looked up.
                if (state.first == state.second) {
                    output[state.index] = (char) (state.first - shift);
                    output[state.index + 1] = (char) (state.second - shift);
                } else {
                    // Each char is a cell in a grid width columns wide, split into row and column;
                    // with width 5, char 7 is row 1, column 2 and char 12 is row 2, column 2.
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // In the same column, both rows move back one with wraparound. Rows 1 and 2 at
                    // width 5 become 0 and 1, which gives table indices 2 and 7.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    } else {
                        // Otherwise the two chars swap columns, taking the other two corners of
                        // the rectangle they span.
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    }
                }
            }
        }

        for (int i = 0; i < output.length; ++i) {
            // Every output char, paired or not, is XORed with 0x359a as the last step.
            output[i] ^= 0x359a;
        }

        return new String(output);
    }

    // Rebuilds a string from the running sum of deltas stored in DATA.
    private static String decodeA(int startSeed, int lengthSeed, short offsetSeed) {
        // Reads deltas from DATA starting at offsetSeed + 4. The first byte is startSeed * 2 + 65,
        // and each next byte adds the next delta plus 3, so a start seed of 0 with deltas 1 and -2
        // gives bytes 65, 69, 70.
        int position = offsetSeed + 4;
        byte[] data = DATA;
        int length = lengthSeed + 5;
        int start = startSeed * 2 + 65;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        int value;
        if (data == null) {
            index = 0;
            value = position++ + last + 3;
        } else {
            index = 0;
            value = start;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The deprecated String(byte[], int) constructor with a high byte of 0 maps each
                // byte to the char of its unsigned value, so no charset is involved.
                return new String(out, 0);
            }
            index++;
            byte delta = data[position];
            position++;
            value = value + delta + 3;
        }
    }

    // Rebuilds a string from the running sum of deltas stored in keyBytes.
    private static String decodeB(byte lengthSeed, short offsetSeed, short valueSeed) {
        // Builds lengthSeed * 2 + 16 bytes, starting from 106 - valueSeed and reading keyBytes
        // from offsetSeed * 15 + 4. Each step adds the delta plus 2, so a value seed of 6 with
        // deltas 0 and 3 gives 100, 102, 107.
        int length = lengthSeed * 2 + 16;
        int value = 106 - valueSeed;
        byte[] key = keyBytes;
        int position = offsetSeed * 15 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (key == null) {
            index = 0;
            value = position + value + 2;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = key[position];
            index++;
            position++;
            value = value + delta + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    static {
        // The tables and sizes are set once at class load; the three decoders read the non-final
        // tables on every call.
        DATA = new byte[]{};
        DATA_LENGTH = 36;
        keyBytes = new byte[]{};
        KEY_SIZE = 8;
        keyChars = new char[]{};
        keyChar = '\u314a';
    }
}
