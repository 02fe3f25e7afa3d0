/*
 * Passes values of type U to a downstream subscriber as type V, limited by a request count. The
 * wip counter inherited from EmitterCounters serialises the work: the thread that moves wip from 0
 * to 1 emits directly, and other threads enqueue their value and leave it to that thread. Leftover
 * work goes to DrainHelper.drain with this object as the Drainable, which exposes the counters,
 * flags and error through the overrides here. Subclasses supply tryEmit. getError also runs a
 * reflective consistency check before it returns the stored error.
 */
package app;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.exceptions.MissingBackpressureException;

public abstract class QueuedEmitter<T, U, V> extends EmitterCounters implements UpstreamSubscriber<T>, Drainable<U, V> {
    /**
     * Holds values that could not be emitted directly. It is filled by offerValue and emit and
     * emptied by the drain.
     */
    public final ItemQueue<U> queue;
    public static final int tableOffset = 66;
    /**
     * Reported through getError, which returns it only after the consistency check passes.
     */
    public Throwable error;
    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    public static final int flagMask = 180;
    public static final byte[] stringTable = new byte[] {
    };
    private static byte[] fallbackTable = new byte[] {
    };
    /**
     * XORed with a fixed constant to form the key that decodeChars uses.
     */
    private static long seed = 3579690457739415595L;
    public final DownstreamSubscriber<? super V> downstream;
    /**
     * Volatile so that a drain on another thread sees completion and cancellation without locking.
     */
    public volatile boolean done;
    public volatile boolean cancelled;

    public QueuedEmitter(final DownstreamSubscriber<? super V> downstream, final ItemQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    /**
     * Unlike emit, this path does not check whether the queue already holds items before emitting
     * directly, and it leaves cancelled unset when it fails.
     */
    protected final void offerValue(U val, DisposableHandle d) {
        final DownstreamSubscriber<? super V> subscriber = this.downstream;
        final ItemQueue<U> items = this.queue;
        // The get() check lets the method skip the compareAndSet when another thread already owns
        // emission.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            final long value = requested.get();
            // A zero request count means downstream asked for nothing. The handle is disposed and
            // the subscriber gets a MissingBackpressureException instead of the value.
            if (value == 0L) {
                d.dispose();
                subscriber.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            // Long.MAX_VALUE means an unbounded request and is never decremented. For example, a
            // request count of 3 with a successful tryEmit becomes 2.
            if (this.tryEmit(subscriber, val) && value != Long.MAX_VALUE) {
                requested.addAndGet(-1L);
            }
            // If wip returns to 0, no other thread arrived meanwhile. Otherwise their queued
            // values must be drained by this thread.
            if (wip.addAndGet(-1) == 0) {
                return;
            }
        }
        else {
            items.offer(val);
            // A previous value of 0 means this thread has just become the owner and must drain. A
            // non-zero value means the current owner will pick up the queued item.
            if (wip.getAndIncrement() != 0) {
                return;
            }
        }
        DrainHelper.drain(items, subscriber, false, d, this);
    }

    /**
     * Follows the same ownership protocol as offerValue, with two differences. A failure on a zero
     * request count also marks the emitter cancelled. A non-empty queue makes the owner enqueue
     * the value so that order is kept.
     */
    public final void emit(final U u, final boolean b, final DisposableHandle d) {
        final DownstreamSubscriber<? super V> subscriber = this.downstream;
        final ItemQueue<U> items = this.queue;
        queued: {
            if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
                items.offer(u);
                if (wip.getAndIncrement() != 0) {
                    return;
                }
            }
            else {
                final long value = requested.get();
                if (value != 0L) {
                    // Emitting directly while older items wait would reorder output, so the value
                    // goes behind them and the drain handles both.
                    if (!items.isEmpty()) {
                        items.offer(u);
                        break queued;
                    }
                    if (this.tryEmit(subscriber, u) && value != Long.MAX_VALUE) {
                        requested.addAndGet(-1L);
                    }
                    if (wip.addAndGet(-1) == 0) {
                        return;
                    }
                }
                else {
                    // Setting cancelled before signalling the error lets isCancelled report the
                    // stop to any drain that checks it.
                    this.cancelled = true;
                    d.dispose();
                    subscriber.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                    return;
                }
            }
        }
        // Reached both by a new owner that enqueued its value and by an owner whose wip did not
        // fall back to 0.
        DrainHelper.drain(items, subscriber, false, d, this);
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    /**
     * The base version never emits and returns false, so direct emission never consumes a request
     * until a subclass overrides it.
     */
    @Override
    public boolean tryEmit(final DownstreamSubscriber<? super V> subscriber, final U u) {
        return false;
    }

    // Checks a reflectively stored value pair; a mismatch makes the process fail.
    @Override
    public final Throwable getError() {
        try {
            Object[] values;
            loaded: {
                refresh: {
                    try {
                        // Reads a stored timestamp from a class obtained through ClassLookup. A
                        // value of -1, or one more than 1917 below the current value from a
                        // reflectively invoked method, sends control to the recompute block after
                        // refresh.
                        int first = 26 - (android.os.Process.myTid() >> 22);
                        char second = (char) (20256 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holder = (Class) ClassLookup.lookup(first, second,
                                112 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte start = stringTable[17];
                        byte offset = stringTable[21];
                        long timestamp = holder.getField(decodeName(start, offset, (byte) (offset + 4))).getLong(null);
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        // Both names here are built by decodeChars, and the invoked method is
                        // static, so invoke receives null as its target.
                        if (timestamp + 1917L < ((Long) Class.forName(decodeChars(new char[]{},
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1))
                                .getDeclaredMethod(decodeChars(new char[]{},
                                1 - TextUtils.getTrimmedLength(""))).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the timestamp becomes a plain
                        // RuntimeException, which the outer catch rethrows.
                        throw new RuntimeException();
                    }
                    // This is the path taken when the stored timestamp is current: the cached
                    // value array is read from a static field and no recompute happens.
                    float length = PointF.length(0.0F, 0.0F);
                    int first = 26 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    char second = (char) (TextUtils.getTrimmedLength("") + 20256);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holder = (Class) ClassLookup.lookup(first, second,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 110);
                    values = (Object[]) holder.getField(decodeName((byte) 26, stringTable[28], stringTable[17])).get(null);
                    break loaded;
                }
                // The recompute block obtains a Context through a reflective static call and uses
                // its application context when one is present.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Context context = (Context) Class.forName(decodeChars(new char[]{},
                        elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))
                        .getMethod(decodeChars(new char[]{},
                        (ViewConfiguration.getTapTimeout() >> 16) + 1)).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context the check cannot run, so the stored error is returned without
                // comparing values.
                if (context == null) {
                    return this.error;
                }
                int checksum;
                // A helper loaded by name computes an integer from this object. If the call
                // throws, the cause is unwrapped from the reflection wrapper so that the helper's
                // own exception surfaces.
                try {
                    Object[] args = {this};
                    byte classLength = (byte) (fallbackTable[5] - 1);
                    byte classValue = fallbackTable[5];
                    Class<?> helper = Class.forName(decodeText(classLength, classValue, (byte) (classValue - 1)));
                    byte methodLength = (byte) (fallbackTable[5] - 1);
                    checksum = (Integer) helper.getMethod(decodeText(methodLength, methodLength, fallbackTable[5]), Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The Context and the integer are passed, in the order Context then int, to a
                // static lookup method that returns the two-array value pair.
                try {
                    Object[] args = new Object[2];
                    args[1] = checksum;
                    args[0] = context;
                    values = (Object[]) ((Class) ClassLookup.lookup(TextUtils.getOffsetBefore("", 0) + 26,
                            (char) (20256 - ExpandableListView.getPackedPositionType(0L)),
                            111 - (android.os.Process.myTid() >> 22)))
                            .getMethod(decodeName(stringTable[24], stringTable[17], stringTable[21]), Context.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class valuesHolder = (Class) ClassLookup.lookup(TextUtils.indexOf("", "") + 26,
                        (char) (20255 - ExpandableListView.getPackedPositionChild(0L)),
                        ExpandableListView.getPackedPositionChild(0L) + 112);
                // Writes the new pair back to the same static field the fast path reads, so later
                // calls can skip the recompute.
                valuesHolder.getField(decodeName((byte) 26, stringTable[28], stringTable[17])).set(null, values);
                long now;
                try {
                    now = ((Long) Class.forName(decodeChars(new char[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1))
                            .getDeclaredMethod(decodeChars(new char[]{}, 1 - TextUtils.getCapsMode("", 0, 0)))
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class timestampHolder = (Class) ClassLookup.lookup(26
                        - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        (char) (20256 - ExpandableListView.getPackedPositionGroup(0L)), View.getDefaultSize(0, 0) + 111);
                byte start = stringTable[17];
                byte offset = stringTable[21];
                // Stores the current value as the new timestamp, which restarts the 1917 window
                // checked at the top.
                timestampHolder.getField(decodeName(start, offset, (byte) (offset + 4))).set(null, timestamp);
            }
            // Each array in the pair is compared only by its first element.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch the method always throws. For example, with actual 5, last is 4,
                // 5*4 % 2 - 1 is -1, so codes[-1] fails. The product of two consecutive integers
                // is always even, so the index is always -1, and a negative actual fails earlier
                // at the array size.
                new CheckFailure(actual, expected, 4);
                int[] codes = new int[actual];
                int last = actual - 1;
                codes[last] = 1;
                Toast.makeText(null, codes[actual * last % 2 - 1], 1).show();
            }
            return this.error;
        } catch (Throwable thrown) {
            // Sends any Throwable, checked ones included, out unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final int addWip(final int count) {
        // Lets the drain adjust the same wip counter that offerValue and emit use for ownership.
        return wip.addAndGet(count);
    }

    @Override
    public final long getRequested() {
        return requested.get();
    }

    @Override
    public final long decrementRequested() {
        // Shares the request counter with the direct emission paths, so each emitted item is
        // counted once, whichever path emits it.
        return requested.addAndGet(-1L);
    }

    // Rebuilds a string from the given characters using the seed.
    private static String decodeChars(final char[] encoded, final int mode) {
        final CharDecoder decoder = new CharDecoder();
        // The first four decoded chars act as a key. Each later char is XORed with key char index
        // % 4 and with its distance from the key times the seed-derived value, and only the chars
        // after the key are returned.
        final char[] chars = CharDecoder.decode(seed ^ 0x71e7babcf4fea89eL, encoded, mode);
        decoder.index = 4;
        while (decoder.index < chars.length) {
            decoder.offset = decoder.index - 4;
            chars[decoder.index] = (char) (int) (chars[decoder.index] ^ chars[decoder.index % 4]
                    ^ decoder.offset * (seed ^ 0x71e7babcf4fea89eL));
            ++decoder.index;
        }
        return new String(chars, 4, chars.length - 4);
    }

    // Rebuilds a string from the string table and the given keys.
    private static String decodeName(final byte lengthKey, final byte indexKey, final int valueKey) {
        final byte[] table = stringTable;
        // The output length is 31 minus lengthKey, and the first byte is 119 minus twice valueKey.
        // Each later byte is the previous byte minus a table entry plus 2, with entries read from
        // indexKey + 5 onward.
        final int length = 31 - lengthKey;
        int index = indexKey + 4;
        int value = 119 - valueKey * 2;
        final byte[] out = new byte[length];
        int delta = length - 1;
        decoded: {
            int position;
            int lastIndex;
            if (table == null) {
                position = 0;
                lastIndex = delta;
                value = index;
            }
            else {
                int current = 0;
                out[current] = (byte) value;
                position = current + 1;
                if (current == delta) {
                    break decoded;
                }
                byte next = table[index];
                lastIndex = delta;
                delta = next;
            }
            while (true) {
                index++;
                int current = position;
                value = value + -delta + 2;
                out[current] = (byte) value;
                position = current + 1;
                if (current == lastIndex) {
                    break;
                }
                delta = table[index];
            }
        }
        return new String(out, 0);
    }

    // Rebuilds a string from the fallback table and the given keys.
    private static String decodeText(final byte lengthKey, final byte valueKey, final byte indexKey) {
        final byte[] table = fallbackTable;
        // Produces lengthKey * 2 + 16 bytes, starting from valueKey + 105. Each next byte
        // subtracts the following fallbackTable entry and adds 2, reading from 19 - 15 * indexKey
        // onward.
        final int length = lengthKey * 2 + 16;
        int index = 18 - indexKey * 15;
        int value = valueKey + 105;
        final byte[] out = new byte[length];
        int position;
        if (table == null) {
            value = value - index + 2;
            position = 0;
        }
        else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            out[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(out, 0);
            }
            value = value - table[index] + 2;
            position = next;
        }
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked Throwable escapes without being
     * declared. The RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
