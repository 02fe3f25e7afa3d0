/*
 * Parses an MPEG-4 decoder configuration descriptor (tag 0x04) from a ByteBuffer. It reads an
 * object type, a stream type and an upstream flag, then a 24-bit buffer size and two unsigned
 * 32-bit bit rates, followed by a nested decoder-specific descriptor and any profile-level
 * indication descriptors. Before parsing, read runs a reflective check that keeps a cached results
 * array and a long stamp in static fields of resolved classes, recomputing both when the stamp is
 * unset or stale, and then compares two ints from the array. The names of the reflective targets
 * come from decodeString and three decodeName helpers, whose keys initDecoder sets from the static
 * initializer. size reports a serialized length and toString dumps the parsed fields.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

@Descriptor(tag = 0x04)
public class DecoderConfigDescriptor extends BaseDescriptor {
    /**
     * Used only for finer-level tracing of each nested descriptor read.
     */
    private static Logger log = Logger.getLogger(DecoderConfigDescriptor.class.getName());

    /**
     * Together with fromChars, this selects which argument decodeString reads; initDecoder sets
     * both true, so the bytes branch is the one taken.
     */
    private static boolean fromBytes;
    private static boolean fromChars;
    /**
     * Held masked; decodeString XORs each char with a 64-bit constant, narrowed to 16 bits, on a
     * fresh copy before indexing into it.
     */
    private static char[] keyChars;
    /**
     * XORed with the same 64-bit constant and narrowed to int, giving the amount subtracted from
     * every decoded char.
     */
    private static int keyMask;

    /**
     * Step table for decodeNameA; each output byte after the first adds one entry, minus 2, to the
     * running value.
     */
    public static final byte[] encodedNameA = new byte[]{};
    public static final int fieldKeyOffset = 80;
    public static final int classKeyOffset = 160;
    /**
     * Step table for decodeNameD, which also subtracts 2 per step.
     */
    public static final byte[] encodedNameD = new byte[]{};
    /**
     * Step table for decodeNameB, which subtracts 4 per step instead of 2.
     */
    private static byte[] encodedNameB = new byte[]{};
    public static final int descriptorTag = 38;

    /**
     * One unsigned byte, 0..255; also passed to DescriptorFactory for every nested descriptor
     * read.
     */
    public int objectTypeIndication;
    /**
     * Upper six bits of the second byte.
     */
    public int streamType;
    /**
     * Bit 1 of the second byte, so always 0 or 1.
     */
    public int upStream;
    /**
     * 24-bit unsigned value: a 16-bit read shifted left by 8 plus one more byte; if readUInt16
     * returns 0x0102 and the next byte is 0x03, the result is 0x010203 = 66051.
     */
    public int bufferSizeDB;
    /**
     * Unsigned 32-bit, kept in a long so values above Integer.MAX_VALUE stay positive.
     */
    public long maxBitRate;
    public long avgBitRate;
    /**
     * Set only when the first nested descriptor is an AudioSpecificConfig; size depends on it.
     */
    public AudioSpecificConfig audioSpecificInfo;

    private DecoderSpecificInfo decoderSpecificInfo;
    /**
     * Filled only by the trailing loop in read; no shown code reassigns it.
     */
    private List<ProfileLevelIndicationDescriptor> profileLevelIndicationDescriptors = new ArrayList<ProfileLevelIndicationDescriptor>();
    /**
     * Bytes that the first nested descriptor declared but did not consume; stays null when it
     * consumed all of them.
     */
    private byte[] configDeadBytes;

    static {
        // Runs before any static use, so the key fields are in place before decodeString is first
        // called.
        initDecoder();
    }

    @Override
    public final void read(ByteBuffer bb) throws IOException {
        // Every Throwable, checked ones included, goes out through sneakyThrow, so read can
        // surface reflective failures without wrapping them.
        try {
            // break check skips straight to parsing, break verify skips the recompute and uses
            // cached results, and break refresh falls through to recomputing them.
            check: {
                Object[] results;
                verify: {
                    refresh: {
                        // The stored results are reused unless their stamp is unset or too old.
                        try {
                            // getThreadPriority returns a value in -20..19, so adding 20 gives
                            // 0..39 and shifting right by 6 gives 0, making the first argument 12.
                            Class holder = (Class) ClassResolver.resolve(12
                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 39694),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 137);
                            byte first = (byte) -encodedNameA[5];
                            byte second = (byte) (first - 1);
                            long stamp = holder.getField(decodeNameA(first, second, (byte) second)).getLong(null);
                            // A stamp of -1 means nothing has been stored yet, so results must be
                            // recomputed.
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // The stamp is stale when it trails a reflectively returned Long by
                            // more than 2048: a stamp of 10000 against 12100 gives 12048 < 12100,
                            // so results are refreshed.
                            if (stamp + 2048L < ((Long) Class.forName(decodeString(View.getDefaultSize(0, 0) + 127, null, null,
                                    new byte[]{}))
                                    .getDeclaredMethod(decodeString(Drawable.resolveOpacity(0, 0) + 127, null, null,
                                    new byte[]{})).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here becomes a bare RuntimeException without
                            // its cause.
                            throw new RuntimeException();
                        }
                        // lastIndexOf on an empty string is -1, so the first argument is 12, the
                        // same class index used for the stamp lookup.
                        Class holder = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 13,
                                (char) (39693 - (byte) KeyEvent.getModifierMetaStateMask()),
                                137 - TextUtils.getOffsetBefore("", 0));
                        byte first = (byte) (encodedNameA[5] + 1);
                        byte second = (byte) (first + 1);
                        results = (Object[]) holder.getField(decodeNameA(first, second, (byte) second)).get(null);
                        break verify;
                    }
                    // A Context is obtained through a reflective static call and narrowed to its
                    // application context; with none, the whole check is skipped and parsing
                    // proceeds.
                    Context context = (Context) Class.forName(decodeString(127 - View.MeasureSpec.getSize(0), null, null,
                            new byte[]{}))
                            .getMethod(decodeString(Drawable.resolveOpacity(0, 0) + 127, null, null,
                            new byte[]{})).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int code;
                    // Produces an int code from a static method that takes this descriptor as its
                    // only argument.
                    try {
                        Object[] args = {this};
                        byte first = (byte) encodedNameB[25];
                        byte second = (byte) encodedNameB[7];
                        Class<?> type = Class.forName(decodeNameB(first, second, (byte) (second | 0x24)));
                        byte third = (byte) encodedNameB[7];
                        code = (Integer) type.getMethod(decodeNameB(third, (byte) third,
                                (byte) encodedNameB[35]),
                                Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause lets the original exception propagate instead.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are the context, the code from the previous step and the
                        // constant 4, matching the Context-like, int, int parameter types built
                        // below.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = code;
                        args[0] = context;
                        Class<?> type = Class.forName(decodeNameD((byte) encodedNameD[5], (byte) encodedNameD[64], (byte) encodedNameD[9]));
                        byte first = (byte) encodedNameD[64];
                        byte second = (byte) encodedNameD[5];
                        String methodName = decodeNameD(first, second, (byte) (second | 0x30));
                        Class[] parameterTypes = new Class[3];
                        byte third = (byte) encodedNameB[32];
                        byte fourth = (byte) encodedNameB[25];
                        parameterTypes[0] = Class.forName(decodeNameB(third, fourth, (byte) fourth));
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        results = (Object[]) type.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // lastIndexOf gives -1, so the index is 12; with a positive scroll friction
                    // the third argument is 137, matching the cached read above, so the fresh
                    // results land in the field that read uses.
                    int resolveIndex = TextUtils.lastIndexOf("", '0', 0) + 13;
                    char resolveKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 39694);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class resultHolder = (Class) ClassResolver.resolve(resolveIndex, resolveKey,
                            138 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte first = (byte) (encodedNameA[5] + 1);
                    byte second = (byte) (first + 1);
                    // Caching the array lets later calls take the verify path without repeating
                    // the reflective calls.
                    resultHolder.getField(decodeNameA(first, second, (byte) second)).set(null, results);
                    long stamp;
                    try {
                        // Thread CPU time is never below -1, so the first decodeString offset
                        // evaluates to 127, matching the offset used in the staleness test.
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        stamp = ((Long) Class.forName(decodeString(128
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), null,
                                null,
                                new byte[]{}))
                                .getDeclaredMethod(decodeString(127 - Color.blue(0), null, null,
                                new byte[]{})).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedStamp = stamp;
                    Class stampHolder = (Class) ClassResolver.resolve(12 - Color.alpha(0),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 39694),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 138);
                    byte third = (byte) -encodedNameA[5];
                    byte fourth = (byte) (third - 1);
                    // Records when the results were refreshed; together with the test above, the
                    // cache is reused until the stamp trails by more than 2048.
                    stampHolder.getField(decodeNameA(third, fourth, (byte) fourth)).set(null, boxedStamp);
                }
                // Element 0 of the second array is the expected value and element 0 of the first
                // array is the actual one; when they match, parsing continues without further
                // work.
                int expected = ((int[]) results[1])[0];
                int actual = ((int[]) results[0])[0];
                if (actual != expected) {
                    // On a mismatch, two values are derived from the results through reflective
                    // static calls and collected into a list.
                    List values = new ArrayList<>();
                    Object firstValue;
                    try {
                        Object[] args = {results};
                        firstValue = ((Class) ClassResolver.resolve(15 - KeyEvent.normalizeMetaState(0),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 9237),
                                955 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values.add(firstValue);
                    Object secondValue;
                    try {
                        Object[] args = {results};
                        secondValue = ((Class) ClassResolver.resolve(15 - View.combineMeasuredStates(0, 0),
                                (char) (View.resolveSizeAndState(0, 0, 0) + 9237),
                                956 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values.add(secondValue);
                    // (actual - 1) * actual is a product of consecutive integers and stays even
                    // after overflow, so % 2 is 0 and the division throws ArithmeticException
                    // before any toast is built.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }

            // ByteBuffer.get is signed, so adding 256 maps -128..-1 onto 128..255.
            int b2 = bb.get();
            if (b2 < 0) {
                b2 += 256;
            }
            objectTypeIndication = b2;

            b2 = bb.get();
            if (b2 < 0) {
                b2 += 256;
            }
            // For a byte of 0x15 (binary 010101), streamType is 5 and upStream is 0.
            streamType = b2 >>> 2;
            upStream = (b2 >> 1) & 0x01;
            bufferSizeDB = BufferReaders.UnsignedReader.readUInt16(bb) << 8;
            b2 = bb.get();
            if (b2 < 0) {
                b2 += 256;
            }

            bufferSizeDB = bufferSizeDB + b2;
            // getInt is signed, so adding 2^32 restores the unsigned value; -1 becomes 4294967295.
            long bitRate = bb.getInt();
            if (bitRate < 0L) {
                bitRate += 4294967296L;
            }
            maxBitRate = bitRate;
            bitRate = bb.getInt();
            if (bitRate < 0L) {
                bitRate += 4294967296L;
            }
            avgBitRate = bitRate;
            int sizeSum = 0;
            // A nested descriptor is attempted only while at least three bytes remain.
            if (bb.remaining() > 2) {
                BaseDescriptor descriptor;
                int startPos = bb.position();
                // The buffer position before and after is compared to learn how many bytes the
                // factory actually consumed.
                descriptor = DescriptorFactory.createDescriptor(objectTypeIndication, bb);
                int endPos = bb.position();
                sizeSum = endPos - startPos;

                log.finer(descriptor + " - DecoderConfigDescr1 read: "
                    + sizeSum + ", size: "
                    + (descriptor != null ? (descriptor.lengthSize + 1 + descriptor.payloadSize) : null));
                if (descriptor != null) {
                    // Declared size is the length field, one tag byte and the payload; a
                    // descriptor declaring 1 + 1 + 5 = 7 bytes but consuming 5 leaves 2 bytes,
                    // read here so the next read starts at the following descriptor.
                    int delta = descriptor.lengthSize
                        + 1 + descriptor.payloadSize
                        - sizeSum;
                    if (sizeSum < descriptor.lengthSize
                        + 1 + descriptor.payloadSize) {
                        configDeadBytes = new byte[delta];
                        bb.get(configDeadBytes);

                    }
                }

                // Both type tests run independently, so a descriptor matching both fills both
                // fields.
                if (descriptor instanceof DecoderSpecificInfo) {
                    decoderSpecificInfo = (DecoderSpecificInfo) descriptor;
                }
                if (descriptor instanceof AudioSpecificConfig) {
                    audioSpecificInfo = (AudioSpecificConfig) descriptor;
                }
            }
            // Only profile-level indication descriptors are kept; other types are read and
            // dropped.
            while (bb.remaining() > 2) {
                int begin = bb.position();
                BaseDescriptor descriptor;
                descriptor = DescriptorFactory.createDescriptor(objectTypeIndication, bb);
                long end2 = bb.position();

                log.finer(descriptor + " - DecoderConfigDescr2 read: "
                    + (end2 - begin) + ", size: "
                    + (descriptor != null ? (descriptor.lengthSize + 1 + descriptor.payloadSize) : null));

                if (descriptor instanceof ProfileLevelIndicationDescriptor) {
                    profileLevelIndicationDescriptors.add((ProfileLevelIndicationDescriptor) descriptor);
                }
            }
        } catch (Throwable thrown) {
            // Declared to return so the call can sit after throw, but it always throws the
            // original Throwable itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 15 fixed bytes plus 4 when audio info is present: 15 without it, 19 with
     * audioObjectType 2, and any other audio object type throws.
     */
    public final int size() {
        int audioSize;
        if (audioSpecificInfo == null) {
            audioSize = 0;
        } else {
            if (audioSpecificInfo.audioObjectType != 2) {
                throw new UnsupportedOperationException("can't serialize that yet");
            }
            audioSize = 4;
        }
        return 15 + audioSize;
    }

    @Override
    public String toString() {
        // Null dead bytes print as an empty hex string rather than failing.
        return "DecoderConfigDescriptor" +
            "{objectTypeIndication=" + objectTypeIndication +
            ", streamType=" + streamType +
            ", upStream=" + upStream +
            ", bufferSizeDB=" + bufferSizeDB +
            ", maxBitRate=" + maxBitRate +
            ", avgBitRate=" + avgBitRate +
            ", decoderSpecificInfo=" + decoderSpecificInfo +
            ", audioSpecificInfo=" + audioSpecificInfo +
            ", configDescriptorDeadBytes=" + BytesToHex.encode(configDeadBytes == null ? new byte[0] : configDeadBytes) +
            ", profileLevelIndicationDescriptors=" + (profileLevelIndicationDescriptors == null ? "null" : Arrays.asList(profileLevelIndicationDescriptors).toString()) +
            '}';
    }

    /**
     * Walks the chosen source array from its last entry to its first, so output is reversed; each
     * entry, plus offset for bytes or minus offset for chars and codes, indexes the unmasked key,
     * and the mask is subtracted to give the output char.
     */
    private static String decodeString(int offset, char[] chars, int[] codes, byte[] bytes) {
        DecodeState state = new DecodeState();
        char[] key = DecoderConfigDescriptor.keyChars;
        if (key != null) {
            int length = key.length;
            char[] unmasked = new char[length];
            for (int i = 0; i < length; i++) {
                unmasked[i] = (char) (key[i] ^ 0x1d44973be76ce88aL);
            }
            key = unmasked;
        }
        // Only the low 32 bits of the XOR survive the int cast.
        int mask = (int) (0x1d44973be76ce88aL ^ DecoderConfigDescriptor.keyMask);
        if (DecoderConfigDescriptor.fromBytes) {
            state.length = bytes.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = ((char) (key[bytes[state.length - 1 - state.index] + offset] - mask));
                ++state.index;
            }

            return new String(result);
        }

        if (DecoderConfigDescriptor.fromChars) {
            state.length = chars.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = ((char) (key[chars[state.length - 1 - state.index] - offset] - mask));
                ++state.index;
            }

            return new String(result);
        }

        state.length = codes.length;
        char[] result = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            result[state.index] = ((char) (key[codes[state.length - 1 - state.index] - offset] - mask));
            ++state.index;
        }

        return new String(result);
    }

    /**
     * Builds length + 4 bytes; the first is seed * 5 + 114 (a seed of 1 gives 119) and each later
     * one adds encodedNameA at the next index, starting from position + 5, minus 2.
     */
    private static String decodeNameA(int position, byte seed, byte length) {
        int value = seed * 5 + 114;
        int size = length + 4;
        int index = position + 4;
        byte[] result = new byte[size];
        int count = -1;
        int last = size - 1;
        if (encodedNameA == null) {
            value = index + value - 2;
        }

        while (true) {
            ++count;
            result[count] = ((byte) value);
            ++index;
            if (count == last) {
                break;
            }

            value = value + encodedNameA[index] - 2;
        }

        // The deprecated String(byte[], int) constructor with a high byte of 0 turns each byte
        // into one char.
        return new String(result, 0);
    }

    /**
     * Builds length * 19 + 31 bytes; the first is 99 - seed * 34 and each later one adds
     * encodedNameD at the next index, starting from position + 5, minus 2.
     */
    private static String decodeNameD(int seed, short length, int position) {
        int size = length * 19 + 31;
        int value = 99 - seed * 34;
        int index = position + 4;
        byte[] result = new byte[size];
        int last = size - 1;
        int count = 0;
        if (encodedNameD == null) {
            value = last + index - 2;
        }

        while (true) {
            ++index;
            result[count] = ((byte) value);
            if (count == last) {
                break;
            }

            value = value + encodedNameD[index] - 2;
            ++count;
        }

        return new String(result, 0);
    }

    /**
     * Builds 23 - length * 7 bytes, so a length of 2 gives 9; the first is 106 - seed and each
     * later one adds encodedNameB from position + 4 onward, minus 4.
     */
    private static String decodeNameB(int seed, byte length, int position) {
        int value = 106 - seed;
        int size = 23 - length * 7;
        int index = position + 4;
        byte[] result = new byte[size];
        int count = 0;
        if (encodedNameB == null) {
            ++index;
            value = size + value - 4;
        }

        while (true) {
            ++count;
            result[count - 1] = ((byte) value);
            if (count == size) {
                break;
            }

            byte next = encodedNameB[index];
            ++index;
            value = value + next - 4;
        }

        return new String(result, 0);
    }

    /**
     * Fills in the key and mode fields used by decodeString.
     */
    static void initDecoder() {
        DecoderConfigDescriptor.keyChars = new char[]{};
        DecoderConfigDescriptor.fromBytes = true;
        DecoderConfigDescriptor.fromChars = true;
        DecoderConfigDescriptor.keyMask = -412293046;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}
