/*
 * Wraps a StreamSource so each subscriber gets a ForwardingObserver that relays onSubscribe,
 * onNext and onError unchanged and routes dispose and isDisposed to the upstream handle.
 * onComplete first runs a check. It reads a cached result array and a timestamp from static fields
 * of classes found through ClassLookup. When the timestamp is -1 or stale, it recomputes both with
 * reflective calls and stores them back. It then compares the first int of two entries of the
 * array: equal values let completion pass downstream. The decode helpers build the class, method
 * and field names those reflective calls use from the byte and char tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;

public final class PassThroughObservable<T> extends UpstreamObservable<T, T> {
    public PassThroughObservable(StreamSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        // Each subscribe call creates a new ForwardingObserver, so subscribers share no
        // per-subscription state.
        this.source.subscribe(new PassThroughObservable.ForwardingObserver<>(observer));
    }

    static final class ForwardingObserver<T> implements StreamObserver<T>, StreamDisposable {
        private static byte[] cipherTableC;
        private static long cipherMask;
        public static final byte[] cipherTableA = {};
        public static final byte[] cipherTableB;
        public static final int cipherSeedLength = 248;
        public static final int seedOffset;
        public static final int cipherKeyIndex;
        private StreamObserver<? super T> downstream;
        /**
         * Stays null until onSubscribe runs, so dispose and isDisposed need onSubscribe to have
         * happened first.
         */
        private StreamDisposable upstream;

        ForwardingObserver(StreamObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(StreamDisposable disposable) {
            // validate accepts the new handle only when none is stored yet, so only the first
            // onSubscribe is forwarded downstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Passing this rather than the upstream handle routes downstream disposal through
                // dispose(), which reaches upstream.
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        // Compares two cached check values before completing; the values are recomputed when the cache is missing or stale.
        @Override
        public final void onComplete() {
            try {
                Object[] results;
                // The labels steer the flow: break refresh falls through to the recompute path
                // after the inner block, while break resolved skips that path once the cached
                // array has been read.
                resolved: {
                    refresh: {
                        try {
                            Class timeHolder = (Class) ClassLookup.find(12
                                    - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (char) (39693 - MotionEvent.axisFromString("")), TextUtils.indexOf("", '0') + 138);
                            byte keyLow = (byte) (cipherKeyIndex & 3);
                            byte keyHigh = (byte) -cipherTableB[1];
                            long timestamp = timeHolder.getField(decodeBytesA(keyLow, keyHigh, (byte) (keyHigh - 1))).getLong(null);
                            // -1 marks that no timestamp has been stored, which forces a
                            // recompute.
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            // The cache is treated as stale when the stored timestamp plus 1945 is
                            // below the current value returned by the reflective call.
                            if (timestamp + 1945L < ((Long) Class.forName(decodeChars(new char[]{}, 19259 - View.getDefaultSize(0, 0)))
                                    .getDeclaredMethod(decodeChars(new char[]{}, 64763 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while reading the timestamp becomes a
                            // RuntimeException that carries no cause.
                            throw new RuntimeException();
                        }
                        int lookupIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 12;
                        char lookupKey = (char) (View.combineMeasuredStates(0, 0) + 39694);
                        float length = PointF.length(0.0F, 0.0F);
                        Class cacheHolder = (Class) ClassLookup.find(lookupIndex, lookupKey,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 137);
                        byte first = (byte) 0;
                        byte second = (byte) (first - 1);
                        // Reaching this line means the timestamp was fresh, so the cached array is
                        // used without recomputing.
                        results = (Object[]) cacheHolder.getField(decodeBytesA(first, second, (byte) (second + 1))).get(null);
                        break resolved;
                    }

                    Context context = (Context) Class.forName(decodeChars(new char[]{},
                            29599 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod(decodeChars(new char[]{}, 10739 - View.combineMeasuredStates(0, 0)))
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }

                    // Without a context, completion is forwarded at once and the comparison is
                    // skipped.
                    if (context == null) {
                        this.downstream.onComplete();
                        return;
                    }

                    int checkValue;
                    try {
                        Object[] args = {this};
                        Class<?> helper = Class.forName(decodeBytesC((byte) cipherTableC[25], (byte) cipherTableC[32], (byte) cipherTableC[7]));
                        byte key = (byte) cipherTableC[31];
                        checkValue = (Integer) helper.getMethod(decodeBytesC(key, (byte) (key & 0x38), (byte) cipherTableC[7]), Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflection wrapper so the exception thrown inside the
                        // invoked method is the one that propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    try {
                        // The helper is called with (context, checkValue, 4), matching the
                        // parameter types built below: one class looked up by name and two ints.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = checkValue;
                        args[0] = context;
                        byte first = (byte) (cipherTableA[16] + 1);
                        byte second = (byte) cipherTableA[16];
                        Class<?> helper = Class.forName(decodeBytesB(first, second, (byte) (second + 1)));
                        byte third = (byte) cipherTableA[16];
                        String methodName = decodeBytesB(third, (byte) (third + 1), (byte) cipherTableA[16]);
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) cipherTableC[25];
                        parameterTypes[0] = Class.forName(decodeBytesC((short) 37, typeKey, (byte) typeKey));
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        results = (Object[]) helper.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    Class cacheHolder = (Class) ClassLookup.find(Gravity.getAbsoluteGravity(0, 0) + 12,
                            (char) (39694 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            137 - TextUtils.indexOf("", "", 0, 0));
                    byte first = (byte) 0;
                    byte second = (byte) (first - 1);
                    // Writes the new array to the same static field read on the fresh path, so a
                    // later onComplete inside the window reuses it.
                    cacheHolder.getField(decodeBytesA(first, second, (byte) (second + 1))).set(null, results);
                    long now;
                    try {
                        now = ((Long) Class.forName(decodeChars(new char[]{}, 19259 - TextUtils.getTrimmedLength("")))
                                .getDeclaredMethod(decodeChars(new char[]{}, 64763 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }

                    Long timestamp = now;
                    Class timeHolder = (Class) ClassLookup.find((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 12, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 39694),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 137);
                    byte keyLow = (byte) (cipherKeyIndex & 3);
                    byte keyHigh = (byte) -cipherTableB[1];
                    timeHolder.getField(decodeBytesA(keyLow, keyHigh, (byte) (keyHigh - 1))).set(null, timestamp);
                }

                // results[1] and results[0] are each treated as int arrays, and only their first
                // elements are compared.
                int expected = ((int[]) results[1])[0];
                int actual = ((int[]) results[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        // Both reflective calls below get the whole results array as their single
                        // Object[] argument.
                        Object[] args = {results};
                        int lookupIndex = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        char lookupKey = (char) (Color.red(0) + 9237);
                        float length = PointF.length(0.0F, 0.0F);
                        firstResult = ((Class) ClassLookup.find(lookupIndex, lookupKey,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 956))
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
                        Object[] args = {results};
                        secondResult = ((Class) ClassLookup.find(15
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (9237 - View.resolveSize(0, 0)), KeyEvent.normalizeMetaState(0) + 956))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    list.add(secondResult);
                    // (actual - 1) * actual is always even, so this divides by zero.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }

                // Reached directly when the two values match.
                this.downstream.onComplete();
            } catch (Throwable undeclared) {
                // rethrowUnchecked lets the checked Throwables rethrown above leave onComplete
                // unchanged, even though it declares no checked exceptions.
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Each output char is the input char XORed with its index times key and with cipherMask
         * XORed with a fixed constant. The second loop only narrows those long values back to
         * chars in order.
         */
        private static String decodeChars(char[] encoded, int key) {
            DecodeState state = new DecodeState();
            state.key = key;
            int length = encoded.length;
            long[] decodedValues = new long[length];
            int next = 0;
            state.index = 0;

            while (state.index < encoded.length) {
                decodedValues[state.index] = encoded[state.index]
                        ^ (long) state.index * state.key ^ (cipherMask ^ 0xabccff1641407522L);
                state.index++;
            }

            char[] decoded = new char[length];
            while (true) {
                state.index = next;
                if (state.index >= encoded.length) {
                    return new String(decoded);
                }

                decoded[state.index] = (char) (int) decodedValues[state.index];
                next = state.index + 1;
            }
        }

        /**
         * Produces lengthKey + 4 bytes. The first byte is seed * 5 + 114, and each later byte adds
         * the next table entry minus 2. Because index is incremented before the first read, the
         * table is first read at offset + 5.
         */
        private static String decodeBytesA(byte seed, short offset, byte lengthKey) {
            int value = seed * 5 + 114;
            byte[] table = cipherTableB;
            int index = offset + 4;
            int length = lengthKey + 4;
            byte[] decoded = new byte[length];
            int position;
            if (table == null) {
                value = length + value - 2;
                position = 0;
            } else {
                position = 0;
            }

            while (true) {
                int next = position + 1;
                index++;
                decoded[position] = (byte) value;
                if (next == length) {
                    // String(byte[], int hibyte) makes each char the byte's low 8 bits with a high
                    // byte of 0.
                    return new String(decoded, 0);
                }

                value = value + table[index] - 2;
                position = next;
            }
        }

        /**
         * Produces 35 - lengthKey * 30 bytes, starting from 119 - seed * 8. Each later byte
         * subtracts the next table entry and 15. The index starts at 37 - offset * 34 and is
         * incremented before each read. For example, lengthKey 1 gives 5 bytes, and offset 1 makes
         * the first read at index 4.
         */
        private static String decodeBytesB(int seed, byte lengthKey, short offset) {
            int length = 35 - lengthKey * 30;
            int index = 37 - offset * 34;
            byte[] table = cipherTableA;
            int value = 119 - seed * 8;
            byte[] decoded = new byte[length];
            int position = -1;
            int last = length - 1;
            if (table == null) {
                value = value + -index - 15;
                position = -1;
            }

            while (true) {
                position++;
                decoded[position] = (byte) value;
                index++;
                if (position == last) {
                    return new String(decoded, 0);
                }

                value = value + -table[index] - 15;
            }
        }

        /**
         * Produces 23 - lengthKey * 7 bytes, starting from seed + 97. Each later byte adds a table
         * entry minus 4. Unlike the other two helpers, the index is incremented after each read,
         * so the first read is at 41 - offset itself.
         */
        private static String decodeBytesC(short offset, int seed, byte lengthKey) {
            int index = 41 - offset;
            int value = seed + 97;
            byte[] table = cipherTableC;
            int length = 23 - lengthKey * 7;
            byte[] decoded = new byte[length];
            int position;
            if (table == null) {
                value = length + value - 4;
                index++;
                position = 0;
            } else {
                position = 0;
            }

            while (true) {
                int next = position + 1;
                decoded[position] = (byte) value;
                if (next == length) {
                    return new String(decoded, 0);
                }

                value = value + table[index] - 4;
                index++;
                position = next;
            }
        }

        /**
         * The cast to T is erased at runtime, so this throws the original Throwable without
         * declaring it. The return type lets callers write throw rethrowUnchecked(...) so the
         * compiler sees the path end.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Sets the tables used by the decode helpers and the key values read in onComplete
            // when the class is initialized, before any instance method can run.
            cipherTableB = new byte[]{};
            cipherKeyIndex = 205;
            cipherTableC = new byte[]{};
            seedOffset = 131;
            cipherMask = -4908883724106283549L;
        }
    }
}
