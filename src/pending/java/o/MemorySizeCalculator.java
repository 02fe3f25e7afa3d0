/*
 * Splits an app's memory budget among a memory cache, a bitmap pool and a byte-array pool. The
 * Builder gathers the activity manager, the screen metrics and tunable fractions and multipliers,
 * and the calculator's constructor reads them once to fix three public sizes. The memory cache
 * size is the builder's fixed byte count, halved on low-RAM devices. The two pools are sized in
 * screens' worth of bytes and are scaled down together when they don't fit in what remains of the
 * heap budget. The nested screen-size class returns the display height directly, and before it
 * returns the width it runs a reflective check over a cached pair of values.
 */
package o;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

public final class MemorySizeCalculator {
    private final Context context;
    public final int memoryCacheSize;
    public final int bitmapPoolBytes;
    public final int arrayPoolBytes;

    /**
     * Worked case: memory class 256, not low-RAM, 1080x1920 screen, API 26 or later. maxSize is
     * about 107374182 and the memory cache gets 4194304. One screen is 8294400 bytes, so the
     * bitmap target is 16588800 and the array target 8294400. Their sum fits in the 103179878 left
     * over, so both targets are used as they are.
     */
    public MemorySizeCalculator(Builder builder) {
        context = builder.binderService;
        ActivityManager activityManager = builder.activityManager;
        // Devices below API 19 are treated as low-RAM devices
        memoryCacheSize = (Build.VERSION.SDK_INT >= 19 ? activityManager.isLowRamDevice() : true)
                ? builder.arrayPoolSizeBytes / 2 : builder.arrayPoolSizeBytes;
        ActivityManager memoryManager = builder.activityManager;
        float normalFraction = builder.normalMemoryFraction;
        float lowFraction = builder.lowMemoryFraction;
        // getMemoryClass is in megabytes, and the two 10-bit shifts turn it into bytes: 256
        // becomes 268435456, and the normal fraction 0.4 then gives about 107374182.
        int maxSize = Math.round((memoryManager.getMemoryClass() << 10 << 10)
                * ((Build.VERSION.SDK_INT >= 19 ? memoryManager.isLowRamDevice() : true) ? lowFraction : normalFraction));
        // Four bytes per pixel of one full screen
        float screenBytes = builder.screenSize.getWidth() * builder.screenSize.getHeight() << 2;
        int arrayPoolTarget = Math.round(builder.arrayPoolMultiplier * screenBytes);
        int bitmapPoolTarget = Math.round(screenBytes * builder.bitmapPoolMultiplier);
        // The pools share only what the memory cache leaves of the heap budget.
        int available = maxSize - memoryCacheSize;
        if (bitmapPoolTarget + arrayPoolTarget <= available) {
            bitmapPoolBytes = bitmapPoolTarget;
            arrayPoolBytes = arrayPoolTarget;
        } else {
            // Split the available memory in proportion to the multipliers
            float part = available / (builder.arrayPoolMultiplier + builder.bitmapPoolMultiplier);
            // Worked case: a low-RAM device below API 26 with memory class 16 and a 480x800
            // screen. maxSize is 5536481, and 2097152 goes to the cache, leaving 3439329. The
            // targets 3072000 and 6144000 don't fit, so part is 3439329/6 = 573221.5, giving
            // 1146443 for bitmaps and 2292886 for arrays.
            bitmapPoolBytes = Math.round(builder.bitmapPoolMultiplier * part);
            arrayPoolBytes = Math.round(part * builder.arrayPoolMultiplier);
        }
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            // Values are formatted but not logged
            Formatter.formatFileSize(context, bitmapPoolBytes);
            Formatter.formatFileSize(context, arrayPoolBytes);
            Formatter.formatFileSize(context, memoryCacheSize);
            Formatter.formatFileSize(context, maxSize);
            builder.activityManager.getMemoryClass();
            ActivityManager loggedManager = builder.activityManager;
            // The version check keeps isLowRamDevice from being called below API 19, where the
            // method does not exist.
            if (Build.VERSION.SDK_INT >= 19) {
                loggedManager.isLowRamDevice();
            }
        }
    }

    public static final class Builder {
        /**
         * Below API 26 the array pool defaults to four screens' worth of bytes, from API 26 to
         * one.
         */
        private static int defaultArrayMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
        float bitmapPoolMultiplier = 2.0f;
        float arrayPoolMultiplier = defaultArrayMultiplier;
        float normalMemoryFraction = 0.4f;
        float lowMemoryFraction = 0.33f;
        /**
         * 4194304 is 4 MiB; the calculator uses it as the memory cache size, halved on low-RAM
         * devices.
         */
        int arrayPoolSizeBytes = 4194304;
        ActivityManager activityManager;
        ScreenSize screenSize;

        public Builder(Context builderContext) {
            binderService = builderContext;
            activityManager = (ActivityManager)builderContext.getSystemService("activity");
            screenSize = new DisplayScreenSize(builderContext.getResources().getDisplayMetrics());
            // From API 26 a low-RAM device gets no array-pool target at all. The inner API 19 test
            // always passes here, because 26 implies it.
            if (Build.VERSION.SDK_INT >= 26
                    && (Build.VERSION.SDK_INT >= 19 ? activityManager.isLowRamDevice() : true)) {
                arrayPoolMultiplier = 0.0f;
            }
        }

        /**
         * Kept so the calculator can hand it to Formatter.formatFileSize.
         */
        final Context binderService;
    }

    /**
     * Height comes straight from the display metrics. Width also comes from the metrics, but only
     * after a check of a value pair cached in static fields of classes found through
     * ClassResolver; the pair is recomputed when it is missing or its stamp has expired.
     */
    static final class DisplayScreenSize implements ScreenSize {
        private static char[] charKeys;
        private static byte[] alternateBytes;
        private static char charKey;

        public static final byte[] encodedBytes = {};

        public static final int seedValue;
        public static final int stringKey;
        private final DisplayMetrics metrics;

        static {
            seedValue = 208;
            alternateBytes = new byte[]{};
            stringKey = 68;
            charKeys = new char[]{};
            charKey = '\u314a';
        }

        DisplayScreenSize(DisplayMetrics metrics0) {
            super();
            metrics = metrics0;
        }

        @Override
        public final int getHeight() {
            return metrics.heightPixels;
        }

        @Override
        public final int getWidth() {
            try {
                Object[] sizes;
                resolved: {
                    stale: {
                        // Reuse the cached pair unless it is missing or expired
                        try {
                            // Each sign test yields -1, 0 or 1, and that value is folded into the
                            // arguments passed to ClassResolver.resolve.
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class holder = (Class) ClassResolver.resolve((actionKeyTimeout < 0L ? -1
                                    : actionKeyTimeout == 0L ? 0 : 1) + 25,
                                    (char) (20256 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                    View.getDefaultSize(0, 0) + 111);
                            byte key = encodedBytes[21];
                            // A stored stamp of -1 means nothing is cached yet, so control jumps
                            // to the recompute block.
                            long cachedAt = holder.getField(decodeMember(key, (byte) (key + 4), encodedBytes[17])).getLong(null);
                            if (cachedAt == -1L) {
                                break stale;
                            }
                            // The cached pair is reused only while the clock value returned by the
                            // reflective call stays at or below the stamp plus 1976.
                            long expiresAt = cachedAt + 1976L;
                            int nameLength = 22 - View.getDefaultSize(0, 0);
                            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            if (expiresAt < ((Long) Class.forName(decodeChars(nameLength,
                                    (byte) (10 - (decDegrees > 0.0 ? 1
                                    : decDegrees == 0.0 ? 0 : -1)),
                                    new char[]{}))
                                    .getDeclaredMethod(decodeChars((ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16) + 15, (byte) (48 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                    new char[]{})).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while checking the stamp becomes a plain
                            // RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        // Cache hit: the pair is read from the same static field that the
                        // recompute block writes.
                        Class holder = (Class) ClassResolver.resolve(26 - Color.red(0),
                                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 20256),
                                111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte[] bytes = encodedBytes;
                        byte first = bytes[28];
                        byte second = bytes[17];
                        sizes = (Object[]) holder.getField(decodeMember(first, second, (byte) (second | 0x1a))).get(null);
                        break resolved;
                    }
                    // Recompute the pair and store it with a fresh stamp
                    int nameLength = KeyEvent.keyCodeFromString("") + 26;
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // A Context is fetched through a reflective static call and reduced to its
                    // application context. Without one, the width is returned with no check.
                    Context appContext = (Context) Class.forName(decodeChars(nameLength,
                            (byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 2),
                            new char[]{}))
                            .getMethod(decodeChars(View.MeasureSpec.getMode(0) + 18,
                            (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 88),
                            new char[]{})).invoke(null, (Object[]) null);
                    if (appContext != null) {
                        appContext = appContext.getApplicationContext();
                    }
                    if (appContext == null) {
                        return metrics.widthPixels;
                    }
                    int token;
                    try {
                        // A reflective static call receives this object and returns an int token,
                        // which is then passed on with the context.
                        Object[] args = {this};
                        byte classKey = (byte) (alternateBytes[5] - 1);
                        byte classBlock = alternateBytes[5];
                        Class<?> tokenClass = Class.forName(decodeBytes(classKey, classBlock, (byte) (classBlock - 1)));
                        byte methodKey = alternateBytes[5];
                        byte methodBlock = (byte) (methodKey - 1);
                        token = (Integer) tokenClass.getMethod(decodeBytes(methodKey, methodBlock, methodBlock),
                                Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective calls wrap failures in InvocationTargetException, so the
                        // cause is rethrown when there is one. sneakyThrow at the end lets checked
                        // throwables leave unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = token;
                        args[0] = appContext;
                        // Returns the two-element array whose entries are compared below.
                        sizes = (Object[]) ((Class) ClassResolver.resolve(26
                                - (android.os.Process.myTid() >> 22),
                                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20256),
                                TextUtils.indexOf("", '0', 0, 0) + 112))
                                .getMethod(decodeMember(encodedBytes[17], encodedBytes[21], encodedBytes[24]), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class sizesHolder = (Class) ClassResolver.resolve(26 - KeyEvent.normalizeMetaState(0),
                            (char) (20256 - TextUtils.getCapsMode("", 0, 0)),
                            111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte[] bytes = encodedBytes;
                    byte first = bytes[28];
                    byte second = bytes[17];
                    // Storing the pair in the field read on a cache hit lets later calls inside
                    // the stamp window skip recomputation.
                    sizesHolder.getField(decodeMember(first, second, (byte) (second | 0x1a))).set(null, sizes);
                    long now;
                    try {
                        now = ((Long) Class.forName(decodeChars(TextUtils.getCapsMode("", 0,
                                0) + 22, (byte) (9 - ImageFormat.getBitsPerPixel(0)),
                                new char[]{}))
                                .getDeclaredMethod(decodeChars(-16777201 - Color.rgb(0, 0, 0),
                                (byte) (Color.alpha(0) + 48),
                                new char[]{})).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolder = (Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 26, (char) (KeyEvent.normalizeMetaState(0) + 20256),
                            111 - TextUtils.indexOf("", "", 0));
                    byte[] stampBytes = encodedBytes;
                    byte stampKey = stampBytes[21];
                    // The new stamp starts a fresh window; it is stored after the pair, so a stamp
                    // only ever follows a stored pair.
                    stampHolder.getField(decodeMember(stampKey, (byte) (stampKey + 4), stampBytes[17])).set(null, stamp);
                }
                // Both elements are int arrays, and only their first ints are compared.
                int expected = ((int[]) sizes[1])[0];
                int actual = ((int[]) sizes[0])[0];
                if (actual != expected) {
                    // Mismatching pair: the index below is always out of range and throws
                    new ValueMismatch(actual, expected, 4);
                    int[] trap = new int[actual];
                    int last = actual - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
                }
                return metrics.widthPixels;
            } catch (Throwable thrown) {
                // Throwables leave getWidth unwrapped, including checked ones.
                throw sneakyThrow(thrown);
            }
        }

        // Playfair-style grid lookup on character pairs
        private static String decodeChars(int length, byte shift, char[] pairs) {
            // Each character code maps to a grid cell: with a grid size of 5, code 7 sits at row
            // 1, column 2. A pair in one column takes the cells one row up, a pair in one row
            // takes the cells one column left, both wrapping. Any other pair swaps columns, and
            // equal characters are only shifted. An odd trailing character is only shifted. Every
            // result character is then XORed with 0x359a.
            CipherState state = new CipherState();
            char[] table = charKeys;
            int pos = 0;
            if (table != null) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int k = 0; k < tableLength; k++) {
                    // The long constant is truncated to its low 16 bits by the char cast.
                    unmasked[k] = (char) (table[k] ^ 0x85548a0255a314fL);
                }
                table = unmasked;
            }
            char gridSize = (char) (0x85548a0255a314fL ^ charKey);
            char[] result = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                result[pairEnd] = (char) (pairs[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                state.index = 0;
                while (state.index < pairEnd) {
                    state.first = pairs[state.index];
                    state.second = pairs[state.index + 1];
                    if (state.first == state.second) {
                        result[state.index] = (char) (state.first - shift);
                        result[state.index + 1] = (char) (state.second - shift);
                    } else {
                        state.firstRow = state.first / gridSize;
                        state.firstColumn = state.first % gridSize;
                        state.secondRow = state.second / gridSize;
                        state.secondColumn = state.second % gridSize;
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + gridSize - 1) % gridSize;
                            state.secondRow = (state.secondRow + gridSize - 1) % gridSize;
                            int firstCell = state.firstRow * gridSize + state.firstColumn;
                            int secondCell = state.secondRow * gridSize + state.secondColumn;
                            result[state.index] = table[firstCell];
                            result[state.index + 1] = table[secondCell];
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                            state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                            int firstCell = state.firstRow * gridSize + state.firstColumn;
                            int secondCell = state.secondRow * gridSize + state.secondColumn;
                            result[state.index] = table[firstCell];
                            result[state.index + 1] = table[secondCell];
                        } else {
                            int firstCell = state.firstRow * gridSize + state.secondColumn;
                            int secondCell = state.secondRow * gridSize + state.firstColumn;
                            result[state.index] = table[firstCell];
                            result[state.index + 1] = table[secondCell];
                        }
                    }
                    state.index += 2;
                }
            }
            for (; pos < length; pos++) {
                result[pos] ^= 0x359a;
            }
            return new String(result);
        }

        /**
         * Builds a string of 31 - trim characters. The first byte is 119 - 2*seed, and each next
         * byte is the previous one minus encodedBytes[index] plus 2, reading from offset+4 on.
         * With trim 28 the result has three characters and reads two table entries.
         */
        private static String decodeMember(short offset, short seed, short trim) {
            int index = offset + 4;
            int value = 119 - seed * 2;
            byte[] source = encodedBytes;
            int length = 31 - trim;
            byte[] result = new byte[length];
            int last = length - 1;
            int pos;
            if (source == null) {
                int previous = index;
                index++;
                value = previous + -last + 2;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                result[pos] = (byte) value;
                int next = pos + 1;
                if (pos == last) {
                    // The hibyte String constructor maps each byte to one char with a zero high
                    // byte, so every char lies in 0 to 255.
                    return new String(result, 0);
                }
                byte delta = source[index];
                index++;
                value = value + -delta + 2;
                pos = next;
            }
        }

        /**
         * Same scheme over alternateBytes: the length is 16 - 2*trim, the first value is 106 -
         * offset, and reading starts at block*15+4. With trim 7 the result has two characters.
         */
        private static String decodeBytes(byte offset, int block, byte trim) {
            int length = 16 - trim * 2;
            int index = block * 15 + 4;
            int value = 106 - offset;
            byte[] source = alternateBytes;
            byte[] result = new byte[length];
            int last = length - 1;
            int pos;
            if (source == null) {
                index++;
                value = last - value + 2;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                result[pos] = (byte) value;
                int next = pos + 1;
                if (pos == last) {
                    return new String(result, 0);
                }
                byte delta = source[index];
                index++;
                value = value - delta + 2;
                pos = next;
            }
        }

        /**
         * The unchecked generic cast lets a checked Throwable be thrown without a throws clause.
         * The RuntimeException return type exists only so callers can write throw
         * sneakyThrow(...).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Screen dimensions in pixels, supplied by the implementation.
     */
    interface ScreenSize {
        int getHeight();

        int getWidth();
    }

}
