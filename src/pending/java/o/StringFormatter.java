/*
 * Formats strings by replacing each %s placeholder in order with an argument's text and appending
 * leftover arguments in brackets. safeToString converts each argument; when toString throws, it
 * logs a warning and falls back to a class-name-and-hash label. The hash comes from a reflective
 * call whose class and method names decode rebuilds from the static byte table.
 */
package o;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class StringFormatter {
    private static byte[] encoded;

    public static final int key;

    public static @CheckForNull String emptyToNull(@CheckForNull final String string) {
        return PlatformStrings.emptyToNull(string);
    }

    public static String lenientFormat(@CheckForNull final String template, @CheckForNull final Object... args) {
        String string;
        if (template == null) {
            string = "null";
        }
        else {
            string = template;
        }
        // A null args array is treated as a single null argument.
        if (args == null) {
            return lenientFormat(template, (Object) null);
        }
        int i = 0;
        while (i < args.length) {
            // Converts every argument before formatting and writes the strings back into the
            // caller's array.
            args[i] = safeToString(args[i]);
            ++i;
        }
        final StringBuilder sb = new StringBuilder(string.length() + (args.length << 4));
        int j = 0;
        int start = 0;
        // Example: template "v=%s" with args 1, 2, 3 fills the one placeholder with 1, the loop
        // stops, and the leftovers print as "v=1 [2, 3]". Placeholders left without an argument
        // stay as a literal %s.
        while (j < args.length) {
            final int index = string.indexOf("%s", start);
            if (index == -1) {
                break;
            }
            sb.append(string, start, index);
            sb.append(args[j]);
            start = index + 2;
            ++j;
        }
        sb.append(string, start, string.length());
        if (j < args.length) {
            sb.append(" [");
            sb.append(args[j]);
            for (int k = j + 1; k < args.length; ++k) {
                sb.append(", ");
                sb.append(args[k]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    private static String safeToString(@CheckForNull final Object o) {
        try {
            if (o == null) {
                return "null";
            }
            try {
                return o.toString();
            }
            catch (final Exception e) {
                final String className = o.getClass().getName();
                final int hash;
                try {
                    final byte seed = encoded[5];
                    final byte previous = (byte)(seed - 1);
                    final Class<?> lookupClass = Class.forName(decode(seed, previous, previous));
                    final byte nameStart = (byte)(encoded[5] - 1);
                    final byte nameSeed = encoded[5];
                    // The reflective result is cast to Integer and shown in hex as the hash.
                    hash = (Integer)lookupClass.getMethod(decode(nameStart, nameSeed, (byte)(nameSeed - 1)), Object.class).invoke(null, o);
                }
                catch (final Throwable reflectionError) {
                    // Unwraps the cause, as from an InvocationTargetException, so the underlying
                    // error propagates rather than the reflection wrapper.
                    final Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                final String objectToString = className + '@' + Integer.toHexString(hash);
                // Logs the original exception and returns a label, so one failing argument does
                // not fail the whole format.
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
                return "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }
        catch (final Throwable thrown) {
            // Rethrows any failure unchanged, checked throwables included, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a string from the encoded byte table.
    private static String decode(final short start, final short seed, final short sizeKey) {
        // Each output byte is the running value, and each next value subtracts the next table byte
        // and adds 2. The starting index, the first value and the length (16 minus four times
        // sizeKey) all come from the arguments.
        int index = start * 15 + 4;
        int value = 106 - seed;
        final byte[] table = encoded;
        final int length = 16 - sizeKey * 4;
        final byte[] result = new byte[length];
        int position = -1;
        final int last = length - 1;
        if (table == null) {
            index++;
            value = last - value + 2;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte)value;
            if (position == last) {
                // With a high byte of 0, this constructor turns each byte into one char.
                return new String(result, 0);
            }
            final byte step = table[index];
            index++;
            value = value - step + 2;
        }
    }

    /**
     * The unchecked generic cast lets any Throwable escape as if it were unchecked. The
     * RuntimeException return type only lets callers write throw, since the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        StringFormatter.encoded = new byte[]{(byte)96, (byte)65, (byte)191, (byte)246, (byte)7, (byte)1, (byte)249, (byte)252, (byte)13, (byte)247, (byte)253, (byte)51, (byte)233, (byte)240, (byte)13, (byte)39, (byte)214, (byte)13, (byte)1, (byte)11, (byte)237, (byte)23, (byte)53, (byte)196, (byte)13, (byte)245, (byte)9, (byte)59, (byte)221, (byte)220, (byte)8, (byte)1, (byte)17, (byte)250};
        key = 185;
    }
}
