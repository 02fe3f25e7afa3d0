/*
 * Supplies an AppStore for a Firebase app, but get() first runs a reflective consistency check. It
 * reads a cached timestamp and a value array from static fields of classes obtained through
 * HiddenClasses.load. When the timestamp is unset or stale, it rebuilds the array through two
 * reflective calls and writes both fields back. It then compares two ints from the array and ends
 * with an exception on a mismatch. The four decode helpers produce the class, method and field
 * names for those reflective calls, and rethrow lets checked exceptions leave get() unwrapped.
 */
package internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class AppStoreProvider implements Provider {
    /**
     * Encoded character grid for valueOf; before lookup, each entry is XORed with the low 16 bits
     * of a long constant, since only those bits survive the cast to char.
     */
    private static char[] keyChars;
    /**
     * Decoded the same way as keyChars to give the grid width that valueOf divides by.
     */
    private static char keyChar;
    /**
     * Stored for the AppStore built at the end of get(); the Context found reflectively inside
     * get() is a separate local.
     */
    private Context context;
    public static final int seedA;
    public static final int seedB;
    public static final int seedC;
    public static final byte[] keyTableA;
    public static final byte[] keyTableB = new byte[]{};
    private static byte[] keyTableC;
    private FirebaseApp app;

    static {
        seedA = 170;
        keyTableA = new byte[]{};
        seedB = 246;
        keyTableC = new byte[]{};
        seedC = 117;
        keyChars = new char[]{};
        keyChar = '\u314a';
    }

    /**
     * Both arguments are kept as given; app supplies the store name and the dependency
     * registration in get().
     */
    public AppStoreProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    /**
     * Refreshes the cached check values when they are missing or stale, fails when they
     * disagree, and then builds the store.
     */
    @Override
    public final Object get() {
        // The labels steer control. break refresh rebuilds the values. break loaded skips the
        // rebuild after a cache hit. break checked skips the comparison but still builds the
        // store.
        try {
            checked: {
                Object[] values;
                loaded: {
                    refresh: {
                        try {
                            int nameLength = 12 - TextUtils.getTrimmedLength("");
                            float complexToFloat = TypedValue.complexToFloat(0);
                            // The returned class supplies the static long field read next;
                            // getLong(null) works only because the field is static.
                            Class holder = (Class) HiddenClasses.load(nameLength,
                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 39694),
                                    MotionEvent.axisFromString("") + 138);
                            byte first = (byte) keyTableA[5];
                            byte second = (byte) (first - 2);
                            long savedAt = holder.getField(decodeStringA(first, second, (byte) (second + 1)))
                                    .getLong(null);
                            // A stored -1 marks a timestamp that was never saved, so the values
                            // must be built.
                            if (savedAt == -1L) {
                                break refresh;
                            }
                            // The cache is stale once the saved time plus 2039 falls below the
                            // freshly read long: with savedAt 10000, a current value of 12040
                            // forces a rebuild, while 12039 keeps the cache.
                            if (savedAt + 2039L < ((Long) Class.forName(valueOf(22 - TextUtils.indexOf("", "", 0),
                                    (byte) (30 - Color.argb(0, 0, 0, 0)),
                                    new char[]{}))
                                    .getDeclaredMethod(valueOf(TextUtils.getTrimmedLength("") + 15,
                                    (byte) (58 - TextUtils.getCapsMode("", 0, 0)),
                                    new char[]{})).invoke(null))
                                    .longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here surfaces as a RuntimeException with
                            // neither cause nor message.
                            throw new RuntimeException();
                        }
                        // Cache hit: the array is read from the static field named by
                        // decodeStringA(-1, 1, 0), the same name the rebuild path writes.
                        Class holder = (Class) HiddenClasses.load(Color.argb(0, 0, 0, 0) + 12,
                                (char) (ExpandableListView.getPackedPositionType(0L) + 39694), Color.alpha(0) + 137);
                        byte first = (byte) -1;
                        byte second = (byte) -first;
                        values = (Object[]) holder.getField(decodeStringA(first, second, (byte) (second - 1)))
                                .get(null);
                        break loaded;
                    }
                    int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 26;
                    float length = PointF.length(0.0F, 0.0F);
                    // This local shadows the context field and is used only as the first argument
                    // of the second reflective call.
                    Context context = (Context) Class.forName(valueOf(nameLength,
                            (byte) (52 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            new char[]{}))
                            .getMethod(valueOf(18 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (byte) (64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            new char[]{})).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break checked;
                    }
                    int value;
                    try {
                        // The provider itself is passed to a static method that takes an Object;
                        // its Integer result becomes the middle argument of the next call.
                        Object[] args = {this};
                        byte first = (byte) keyTableC[32];
                        byte second = (byte) keyTableC[25];
                        Class<?> target = Class.forName(decodeStringC(first, second, (byte) (second | 0x24)));
                        byte third = (byte) (keyTableC[32] - 1);
                        byte fourth = (byte) keyTableC[25];
                        value = (Integer) target.getMethod(decodeStringC(third, fourth, (byte) (fourth | 0x15)),
                                Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the callee's exception, so the cause is rethrown
                        // to expose the original; without one, the reflection error itself is
                        // rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The method is looked up with parameter types (a class named from
                        // keyTableC, int, int), so the arguments must be the context, the computed
                        // value and 4 in that order.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = value;
                        args[0] = context;
                        byte first = (byte) keyTableB[5];
                        byte second = (byte) keyTableB[64];
                        Class<?> target = Class.forName(decodeStringB(first, second, (byte) second));
                        byte third = (byte) keyTableB[64];
                        byte fourth = (byte) keyTableB[5];
                        values = (Object[]) target.getMethod(decodeStringB(third, fourth, (byte) fourth),
                                Class.forName(decodeStringC((byte) keyTableC[25],
                                (byte) keyTableC[7],
                                (byte) keyTableC[9])), int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class valuesHolder = (Class) HiddenClasses.load((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 12, (char) ((ViewConfiguration.getTapTimeout() >> 16) + 39694),
                            137 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    byte first = (byte) -1;
                    byte second = (byte) -first;
                    // Publishes the rebuilt array under the same decoded field name read on the
                    // cache-hit path.
                    valuesHolder.getField(decodeStringA(first, second, (byte) (second - 1))).set(null, values);
                    long now;
                    try {
                        int classNameLength = 22 - Color.red(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // A fresh long from a reflective static call becomes the new saved time,
                        // so later calls inside the window reuse the stored array.
                        now = ((Long) Class.forName(valueOf(classNameLength,
                                (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 29),
                                new char[]{}))
                                .getDeclaredMethod(valueOf(Color.blue(0) + 15,
                                (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 58),
                                new char[]{})).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long savedAt = now;
                    Class timeHolder = (Class) HiddenClasses.load(12 - KeyEvent.normalizeMetaState(0),
                            (char) (View.MeasureSpec.getSize(0) + 39694), View.getDefaultSize(0, 0) + 137);
                    byte start = (byte) keyTableA[5];
                    byte seed = (byte) (start - 2);
                    // The field name is decoded with the same arguments as the timestamp read, so
                    // the next get() compares against this value.
                    timeHolder.getField(decodeStringA(start, seed, (byte) (seed + 1))).set(null, savedAt);
                }
                // Both slots must hold int arrays with at least one element, or a
                // ClassCastException or ArrayIndexOutOfBoundsException escapes through rethrow.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                // On a mismatch, the division below throws ArithmeticException before makeText
                // runs, and the outer catch passes it on, so get() returns no store.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {values};
                        // Each of the two static calls receives the whole value array, and their
                        // results are collected in list.
                        firstResult = ((Class) HiddenClasses.load(15 - View.getDefaultSize(0, 0),
                                (char) (Drawable.resolveOpacity(0, 0) + 9237),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 956))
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
                        secondResult = ((Class) HiddenClasses.load(15 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (View.MeasureSpec.getMode(0) + 9237), 956 - TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    // The divisor is always zero.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // Reached after a matching check or a null context; the app's IconCompatParcelizer
            // result becomes the store name.
            String name = this.app.IconCompatParcelizer();
            // Registers StoreDependency.class through the app's write field before the store is
            // created.
            this.app.write.RemoteActionCompatParcelizer(StoreDependency.class);
            return new AppStore(this.context, name);
        } catch (Throwable thrown) {
            // Checked exceptions from reflection or unwrapped causes leave get() unchanged instead
            // of being wrapped.
            throw rethrow(thrown);
        }
    }

    /** Decodes a string from {@link #keyTableA}. */
    private static String decodeStringA(byte start, short seed, short size) {
        // Builds a byte string by running a value through the table. For example, seed 3 gives a
        // first value of 104, and size 2 gives 6 bytes. Each later byte subtracts the next table
        // entry plus 2, with reads starting at table[start + 5] because index grows before each
        // read.
        byte[] table = keyTableA;
        int value = 119 - seed * 5;
        int index = start + 4;
        int length = size + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = last + -value - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The high-byte String constructor maps each byte to a char with a zero high byte.
                return new String(result, 0);
            }
            value = value + -table[index] - 2;
            pos = next;
        }
    }

    /** Decodes a string from {@link #keyTableB}. */
    private static String decodeStringB(byte seed, byte start, int size) {
        // The first byte is 99 - seed*34, and the length is size*19 + 31, so size 0 yields 31
        // bytes. The table is read from index 53 - start*49, and each entry minus 2 is added to
        // the running value.
        byte[] table = keyTableB;
        int value = 99 - seed * 34;
        int index = 53 - start * 49;
        int length = size * 19 + 31;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + value - 2;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            byte step = table[index];
            index++;
            value = value + step - 2;
        }
    }

    /** Decodes a string from {@link #keyTableC}. */
    private static String decodeStringC(byte seed, byte size, short start) {
        // The first byte is seed + 97, and the length is size*7 + 16. Reads start at table[start +
        // 5], and each step adds the entry minus 4.
        int index = start + 4;
        byte[] table = keyTableC;
        int value = seed + 97;
        int length = size * 7 + 16;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + last - 4;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(result, 0);
            }
            byte step = table[index];
            pos = next;
            value = value + step - 4;
        }
    }

    /** Decodes a string by pairwise lookup in the character table built from {@link #keyChars}. */
    private static String valueOf(int length, byte shift, char[] input) {
        // Decodes pairs of input chars through a square grid of width cells per side, so the
        // decoded table needs width*width entries. A char c sits at row c / width and column c %
        // width.
        CipherState state = new CipherState();
        char[] table = keyChars;
        int i = 0;
        if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int j = 0; j < tableLength; j++) {
                decoded[j] = (char) (int) (table[j] ^ 0x85548a0255a314fL);
            }
            table = decoded;
        }
        char width = (char) (int) (0x85548a0255a314fL ^ keyChar);
        char[] result = new char[length];
        int pairedLength;
        // With an odd length, the last char has no partner and is only shifted down.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // Identical pair members skip the grid and are only shifted.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - shift);
                    result[state.index + 1] = (char) (state.second - shift);
                } else {
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // Same column: each char takes the cell one row up, and row 0 wraps to row
                    // width - 1.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        // Different row and column: each char keeps its row and takes the other
                        // char's column.
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        // Every result char, including shifted and unpaired ones, is finally XORed with 0x359a.
        for (; i < length; i++) {
            result[i] ^= 0x359a;
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable, checked or not, is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(t), and the method never
        // returns.
        throw (T) thrown;
    }
}
