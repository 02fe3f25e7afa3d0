/*
 * Routes tagged log calls to per-tag loggers from addDeserializationProblemHandler, and decides
 * whether one shared sink, logSink, is attached to that backend. The static initializer creates
 * logSink and applies the default flag. reloadFromPreferences later reads a boolean preference,
 * decodes its key with decrypt, and passes the value to doImportedBookmarkEvent, which adds or
 * removes logSink. decrypt resolves classes through isGutterDrag and calls methods whose names
 * come from decodeBytes, masking output with keys set by initKeys. Every logging method locks
 * RequestPayload.class, so calls from different threads run one at a time.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class RequestPayload {
    /**
     * keyChar, keyInt and keyLong are filled by initKeys. decrypt XORs each of them with the same
     * 64-bit constant and mixes all three into every output character.
     */
    private static char keyChar;
    private static int keyInt;
    /**
     * Holds the last flag handed to doImportedBookmarkEvent. It is false until then, so the static
     * initializer first applies a disabled state.
     */
    private static boolean sinkEnabled;
    private static long keyLong;
    /**
     * decodeBytes walks this array as its byte source, and its length also serves as the third
     * decodeBytes argument in the first lookup of decrypt.
     */
    public static final byte[] FILE_INFO = {};
    public static final int FILE_INFO_KEY;
    /**
     * decryptCounter and decryptStep take turns being advanced by 95 modulo 128: once before the
     * decrypt loop and once per character inside it.
     */
    private static int decryptCounter;
    private static int decryptStep;
    /**
     * ON_WRITE and IMPORTED_BOOKMARK are counters that each method advances by a constant modulo
     * 128, so both stay in 0..127. The parity of the step picks which branch runs.
     */
    private static int ON_WRITE;
    private static int IMPORTED_BOOKMARK;
    /**
     * The same instance is passed to contains, addSink and removeSink, so its registration can be
     * checked and later undone.
     */
    private static addDeserializationProblemHandler.Sink logSink;

    static {
        FILE_INFO_KEY = 104;
        decryptCounter = 0;
        decryptStep = 1;
        ON_WRITE = 0;
        IMPORTED_BOOKMARK = 1;
        // Keys must be set before any decrypt call, and logSink must exist before
        // doImportedBookmarkEvent looks it up, hence this order.
        initKeys();
        logSink = new addDeserializationProblemHandler.Sink();
        // Applies sinkEnabled's default of false: logSink is not added, and it would be removed if
        // it were already registered.
        doImportedBookmarkEvent(Boolean.valueOf(sinkEnabled));
        int step;
        try {
            step = IMPORTED_BOOKMARK;
        } catch (Exception e) {
            throw e;
        }
        // For example, if the call above leaves IMPORTED_BOOKMARK at 15, next is 58 and ON_WRITE
        // becomes 58.
        int next = step + 43;
        int mod = next % 128;
        try {
            ON_WRITE = mod;
            int parity = next % 2;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reads the logging flag from the default preferences and applies it to the log sink.
     */
    public static void reloadFromPreferences() {
        // With IMPORTED_BOOKMARK at 15, step is 84 and ON_WRITE becomes 84; that even step takes
        // the first branch, while an odd step takes the second. Both branches read the same
        // default preferences and differ only in the arguments used to decode the key.
        int step = IMPORTED_BOOKMARK + 69;
        ON_WRITE = step % 128;
        SharedPreferences preferences;
        String key;
        if ((step % 2 != 0 ? 71 : 35) != 71) {
            preferences = PreferenceManager.getDefaultSharedPreferences(mayMatchProperty.application.getApplicationContext());
            key = decrypt(new char[]{},
                    -1372384235 - (android.os.Process.myTid() >> 22),
                    new char[]{},
                    (char) (ViewConfiguration.getPressedStateDuration() >> 16), new char[]{});
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(mayMatchProperty.application.getApplicationContext());
            key = decrypt(new char[]{},
                    -1372384235 >>> android.os.Process.myTid() * 90,
                    new char[]{},
                    (char) (ViewConfiguration.getPressedStateDuration() / 66), new char[]{});
        }
        // intern returns the canonical copy of the decoded key. A missing preference yields false,
        // which detaches logSink.
        doImportedBookmarkEvent(Boolean.valueOf(preferences.getBoolean(key.intern(), false)));
        int next = IMPORTED_BOOKMARK + 15;
        ON_WRITE = next % 128;
        int parity = next % 2;
    }

    /**
     * Registers the log sink when enabled and removes it when disabled.
     */
    private static void doImportedBookmarkEvent(Boolean enabled) {
        try {
            int step = ON_WRITE + 15;
            IMPORTED_BOOKMARK = step % 128;
            int fallback = 2;
            boolean registered;
            evaluate: {
                Exception error;
                // The parity of step picks the branch. Both branches record the flag and whether
                // logSink is currently registered, then leave the labeled block when the flag is
                // false.
                if ((step % 2 == 0 ? 14 : 72) != 72) {
                    sinkEnabled = enabled;
                    registered = addDeserializationProblemHandler.getSinks().contains(logSink);
                    boolean enabledValue = enabled;
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = enabledValue ? 38 : 78;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                    if (marker == 78) {
                        break evaluate;
                    }
                } else {
                    try {
                        sinkEnabled = enabled;
                        registered = addDeserializationProblemHandler.getSinks().contains(logSink);
                        if (!enabled) {
                            break evaluate;
                        }
                    } catch (Exception caught) {
                        error = caught;
                        throw error;
                    }
                }
                int marker;
                try {
                    // If the sink is already registered, return here so it is never added twice;
                    // enabling again is a no-op.
                    if (registered) {
                        return;
                    }
                    int next = ON_WRITE + 63;
                    IMPORTED_BOOKMARK = next % 128;
                    marker = next % 2 != 0 ? 40 : fallback;
                } catch (Exception caught) {
                    error = caught;
                    throw error;
                }
                // Only reached when the flag is true and logSink was not yet registered.
                addDeserializationProblemHandler.addSink(logSink);
                if (marker != 40) {
                    try {
                        int crash = 88 / 0;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                return;
            }
            // Disabled path: the sink is removed only when present, so disabling twice does
            // nothing.
            if (registered) {
                addDeserializationProblemHandler.removeSink(logSink);
                int next = ON_WRITE + 119;
                IMPORTED_BOOKMARK = next % 128;
                int parity = next % 2;
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchecked, keeping the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each logging method fetches the tag's logger on every call and holds the class lock only for
     * that single forwarded call.
     */
    public static void error(final String tag, final String message) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).error(message);
        }
    }

    public static void info(final String tag, final String message) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).info(message);
        }
    }

    /**
     * Log an exception
     */
    public static void verbose(final String tag, final String message, final Exception exception) {
        synchronized (RequestPayload.class) {
            // The exception goes before the message, matching the logger's argument order.
            addDeserializationProblemHandler.getLogger(tag).verbose(exception, message);
        }
    }

    public static void debug(final String tag, final String message) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).debug(message);
        }
    }

    /**
     * Log an exception
     */
    public static void warn(final String tag, final String message, final Exception exception) {
        // For any Exception argument, overload resolution picks this variant over the Throwable
        // one because it is more specific; both forward the same way.
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).warn(exception, message);
        }
    }

    /**
     * Log an exception
     */
    public static void warn(final String tag, final String message, final Throwable throwable) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).warn(throwable, message);
        }
    }

    /**
     * Log a message
     */
    public static void warn(final String tag, final String message) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).warn(message);
        }
    }

    /**
     * Log an exception
     */
    public static void error(final String tag, final String message, final Exception exception) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).error(exception, message);
        }
    }

    /**
     * Log an exception
     */
    public static void error(final String tag, final String message, final Throwable throwable) {
        synchronized (RequestPayload.class) {
            addDeserializationProblemHandler.getLogger(tag).error(throwable, message);
        }
    }

    /**
     * Decodes an obfuscated string, running the cipher steps through reflectively resolved classes.
     */
    private static String decrypt(char[] seed, int keyOffset, char[] ciphertext, char firstChar, char[] table) {
        try {
            endDrag state = new endDrag();
            // Works on copies so the callers' arrays stay unchanged. seed needs at least one
            // element and table at least three for the next two writes.
            char[] seedCopy = (char[]) seed.clone();
            char[] tableCopy = (char[]) table.clone();
            seedCopy[0] ^= firstChar;
            tableCopy[2] += (char) keyOffset;
            int length = ciphertext.length;
            char[] plain = new char[length];
            state.position = 0;
            int step;
            Exception error;
            try {
                step = decryptStep;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            // Advances decryptCounter once before the loop. For example, decryptStep at its
            // initial 1 gives next 96, and decryptCounter becomes 96.
            int next = step + 95;
            int mod = next % 128;
            try {
                decryptCounter = mod;
                int parity = next % 2;
            } catch (Exception caught) {
                throw caught;
            }
            while (true) {
                // The loop ends once every ciphertext position is filled, so an empty ciphertext
                // returns an empty string at once.
                if ((state.position < length ? 78 : 59) != 78) {
                    return new String(plain);
                }
                int counter;
                try {
                    counter = decryptCounter;
                } catch (Exception caught) {
                    error = caught;
                    break;
                }
                int counterNext = counter + 95;
                int counterMod = counterNext % 128;
                try {
                    decryptStep = counterMod;
                } catch (Exception caught) {
                    error = caught;
                    break;
                }
                int counterParity = counterNext % 2;
                byte nameStart;
                byte nameSize;
                int tableIndex;
                try {
                    Object[] args = {state};
                    // Each step resolves a class through isGutterDrag and invokes a static method
                    // looked up by a name from decodeBytes. This first step returns the table
                    // index for the current state.
                    Class cipherClass = (Class) isGutterDrag.resolveClass(TextUtils.lastIndexOf("", '0', 0, 0) + 26,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            TextUtils.getTrimmedLength("") + 391);
                    nameStart = (byte) -1;
                    // nameSize is 0, so each decodeBytes call yields a one-byte name; only the
                    // third argument differs between the four lookups.
                    nameSize = (byte) (nameStart + 1);
                    tableIndex = (Integer) cipherClass.getMethod(decodeBytes(nameStart, nameSize, (byte) FILE_INFO.length), Object.class).invoke(null, args);
                } catch (Throwable thrown) {
                    // Unwraps the cause of a reflective failure so the exception thrown by the
                    // invoked method propagates instead of its wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int nextIndex;
                try {
                    Object[] args = {state};
                    int classId = TextUtils.lastIndexOf("", '0', 0, 0) + 13;
                    char classKey = (char) (60318 - ExpandableListView.getPackedPositionChild(0L));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The second step returns the slot that this position will overwrite in both
                    // working copies.
                    nextIndex = (Integer) ((Class) isGutterDrag.resolveClass(classId, classKey,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 822))
                            .getMethod(decodeBytes(nameStart, nameSize, (byte) (nameSize + 3)), Object.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Uses the seed slot for the position modulo 4, scaled by 32718. For example,
                // position 5 reads seedCopy[1].
                int seedValue = seedCopy[state.position % 4] * 32718;
                char tableValue = tableCopy[tableIndex];
                try {
                    // The third step passes state, the seed value and the table value to a method
                    // that updates state in place; its return value is ignored, and state.carry is
                    // read back later.
                    Object[] args = new Object[3];
                    args[2] = (int) tableValue;
                    args[1] = seedValue;
                    args[0] = state;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) isGutterDrag.resolveClass((globalActionKeyTimeout < 0L ? -1
                            : globalActionKeyTimeout == 0L ? 0 : 1) + 2,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16486),
                            Color.red(0) + 416))
                            .getMethod(decodeBytes(nameStart, nameSize, (byte) (nameSize + 2)), Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The fourth step derives a new table character from the seed slot at nextIndex
                // and the table entry at tableIndex.
                int mixedSeed = seedCopy[nextIndex] * 32718;
                char mixedTable = tableCopy[tableIndex];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) mixedTable;
                    args[0] = mixedSeed;
                    charValue = (Character) ((Class) isGutterDrag.resolveClass(3
                            - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) TextUtils.indexOf("", "", 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 795))
                            .getMethod(decodeBytes(nameStart, nameSize, (byte) nameSize), int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Writes back into the working copies so later positions see the updated seed and
                // table.
                tableCopy[nextIndex] = charValue;
                seedCopy[nextIndex] = state.carry;
                // Each output char is the ciphertext char XORed with the refreshed seed slot and
                // the three masked keys, then truncated to 16 bits.
                plain[state.position] = (char) (int) (ciphertext[state.position]
                        ^ seedCopy[nextIndex] ^ (keyLong ^ 0x4a61fa369a21181eL)
                        ^ (int) (keyInt ^ 0x4a61fa369a21181eL)
                        ^ (char) (int) (keyChar ^ 0x4a61fa369a21181eL));
                state.position++;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables from the reflective calls leave without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a method name from the bytes in FILE_INFO.
     */
    private static String decodeBytes(short start, byte size, byte first) {
        // Every call here passes size 0, so length is 1. The loop stores the value 114 minus first
        // at position 0 and returns at once, so source is never read.
        int length = 1 - size * 3;
        int value = 114 - first;
        byte[] source = FILE_INFO;
        int index = start + 4;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int nextPosition = position + 1;
            result[position] = (byte) value;
            if (nextPosition == length) {
                // The hibyte constructor maps each byte to a char whose high byte is zero.
                return new String(result, 0);
            }
            value += source[index];
            position = nextPosition;
        }
    }

    static void initKeys() {
        // Called from the static initializer before any decrypt run. decrypt XORs each value with
        // the same 64-bit constant before use.
        keyChar = '\uab40';
        keyInt = -1709107170;
        keyLong = 5359840143968639006L;
    }

    /**
     * The cast to T is erased, so the throwable is rethrown as is. The RuntimeException return
     * type lets callers write throw sneakyThrow(...) to end the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
