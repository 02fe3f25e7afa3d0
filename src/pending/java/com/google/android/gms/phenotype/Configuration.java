/*
 * Holds an integer ordering key, an array of zzi entries and an optional string array, and writes
 * all three to a Parcel as safe-parcel fields 2, 3 and 4. The constructor also indexes the entries
 * by name in a TreeMap, so toString lists them in name order and equals compares by name rather
 * than by array position, while compareTo looks only at the integer key. Before comparing fields,
 * equals runs a reflective check that reuses a state array cached in static fields of a resolved
 * class, rebuilding it when its stored stamp is unset or older than the allowed window. The static
 * initializer sets the decoding key through write() before CREATOR is built.
 */
package com.google.android.gms.phenotype;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import support.ClassResolver;
import support.DecodeState;

public class Configuration extends AbstractSafeParcelable implements Comparable {
    /**
     * XOR key for IconCompatParcelizer(char[], int); it holds zero until write() assigns it during
     * class initialization.
     */
    private static long AudioAttributesCompatParcelizer;
    public static final byte[] $$d = {};
    public static final int $$e;
    public static final byte[] $$a;
    public static final int $$b;
    private static byte[] read;
    public static final int RemoteActionCompatParcelizer;
    public static final Parcelable.Creator<Configuration> CREATOR;
    /**
     * Sole input to compareTo, one of three fields checked by equals, and written as parcel field
     * 2.
     */
    private final int zzc;
    /**
     * Kept exactly as passed, including order and entries with duplicate names, and written as
     * parcel field 3.
     */
    private final zzi[] zzd;
    /**
     * Name-keyed view of zzd; when two entries share a name, the later one replaces the earlier.
     */
    private final Map<String, zzi> zzf;
    /**
     * The caller's array itself, sorted in place by the constructor, so the caller sees the new
     * order too; may be null.
     */
    private final String[] zze;

    static {
        $$e = 139;
        $$a = new byte[]{};
        $$b = 239;
        read = new byte[]{};
        RemoteActionCompatParcelizer = 174;
        // Must come before any call to IconCompatParcelizer(char[], int), because that method
        // mixes in the key this sets.
        write();
        CREATOR = new zzc();
    }

    // Decodes a string by XOR-ing each char with its index times the key and a fixed mask.
    private static String IconCompatParcelizer(char[] encoded, int key) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        int next = 0;
        state.index = 0;
        // The first pass mixes every position into a long; the second pass narrows each one to a
        // char, keeping only the low 16 bits.
        while (state.index < encoded.length) {
            // At index 0 the index-times-key term is 0, so only the masked static key changes the
            // first char.
            mixed[state.index] = encoded[state.index]
                    ^ (long) state.index * state.key
                    ^ (AudioAttributesCompatParcelizer ^ 0xabccff1641407522L);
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

    // Builds a string from running differences over $$a.
    private static String $$c(int offset, byte value, byte count) {
        int index = offset + 4;
        byte[] data = $$a;
        // The output is count plus 4 bytes, so count 0 gives 4 bytes.
        int length = count + 4;
        int current = 119 - value * 5;
        byte[] out = new byte[length];
        int position;
        if (data == null) {
            current = length + -current - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Pre-incrementing means the first step read is data[offset + 5], not data[offset +
            // 4].
            index++;
            int nextPosition = position + 1;
            out[position] = (byte) current;
            if (nextPosition == length) {
                // The deprecated hibyte constructor with hibyte 0 maps each byte to a char from 0
                // to 255.
                return new String(out, 0);
            }
            // Each following byte is the previous value minus the data byte minus 2; for example,
            // 50 followed by a data byte of 3 gives 45.
            current = current + -data[index] - 2;
            position = nextPosition;
        }
    }

    // Builds a string from running differences over $$d.
    private static String $$f(int value, short offset, short count) {
        int index = 30 - offset * 27;
        // The output length grows in steps of 36 from 28; count 1 gives 64 bytes.
        int length = count * 36 + 28;
        byte[] data = $$d;
        int current = 99 - value * 17;
        byte[] out = new byte[length];
        int position;
        if (data == null) {
            current += -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int nextPosition = position + 1;
            out[position] = (byte) current;
            if (nextPosition == length) {
                return new String(out, 0);
            }
            // Unlike $$c, this subtracts only the data byte, with no extra constant.
            current += -data[index];
            position = nextPosition;
        }
    }

    public Configuration(int zzc, zzi[] zzd, String[] zze) {
        this.zzc = zzc;
        this.zzd = zzd;
        this.zzf = new TreeMap<>();
        // zzd must not be null, and each entry's name must be non-null, because TreeMap with
        // natural ordering rejects null keys.
        for (zzi entry : zzd) {
            this.zzf.put(entry.name, entry);
        }
        this.zze = zze;
        String[] sorted = this.zze;
        if (sorted != null) {
            Arrays.sort(sorted);
        }
    }

    // Builds a string from running differences over read.
    private static String IconCompatParcelizer(short offset, byte value, short count) {
        // Length shrinks by 7 per count step, so count 0 gives 23 chars and count 3 gives 2.
        int length = 23 - count * 7;
        byte[] data = Configuration.read;
        int index = 41 - offset;
        int current = 106 - value;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            current = current + -index - 4;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) current;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            // Reading at index before incrementing means the first step comes from data[41 -
            // offset]; each step subtracts the byte plus 4.
            byte step = data[index];
            index++;
            current = current + -step - 4;
        }
    }

    static void write() {
        AudioAttributesCompatParcelizer = -1054273108871793006L;
    }

    @Override
    public int compareTo(Object other) {
        Configuration configuration = (Configuration) other;
        // Order comes from plain int subtraction (5 against 3 gives 2), and differences beyond int
        // range wrap in sign. A non-Configuration argument throws ClassCastException.
        return this.zzc - configuration.zzc;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Integrity check whose state is cached in static fields of a resolved class and reloaded when stale.
            check: {
                Object[] state;
                loaded: {
                    reload: {
                        try {
                            int first = 12 - (ViewConfiguration.getEdgeSlop() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            float maxVolume = AudioTrack.getMaxVolume();
                            java.lang.Class holder = (java.lang.Class) ClassResolver.resolve(first,
                                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39694),
                                    138 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte seed = (byte) $$a[5];
                            byte size = (byte) (seed - 2);
                            long stamp = holder.getField($$c(seed, size, (byte) (size + 1))).getLong(null);
                            // A stamp of -1 means no state has been cached yet, so control jumps
                            // past the cached read to the rebuild path.
                            if (stamp == -1L) {
                                break reload;
                            }
                            // The cache is also rebuilt when the stored stamp plus 1908 is below
                            // the value returned by the reflected static method.
                            if (stamp + 1908L < ((Long) java.lang.Class.forName(IconCompatParcelizer(new char[]{},
                                    29983 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getDeclaredMethod(IconCompatParcelizer(new char[]{},
                                    30677 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).invoke(null))
                                    .longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a bare RuntimeException that
                            // carries no cause.
                            throw new RuntimeException();
                        }
                        // Fast path: the stamp is still fresh, so the previously cached state
                        // array is read and the rebuild is skipped.
                        java.lang.Class holder = (java.lang.Class) ClassResolver.resolve(12
                                - (android.os.Process.myTid() >> 22),
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 39694),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 137);
                        byte seed = (byte) -1;
                        byte size = (byte) -seed;
                        state = (Object[]) holder.getField($$c(seed, size, (byte) (size - 1))).get(null);
                        break loaded;
                    }
                    Context context = (Context) java.lang.Class.forName(IconCompatParcelizer(new char[]{},
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40949))
                            .getMethod(IconCompatParcelizer(new char[]{}, 35590 - TextUtils.indexOf("", '0', 0)))
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context available, the whole check is skipped and equals falls
                    // through to the field comparison.
                    if (context == null) {
                        break check;
                    }
                    int code;
                    try {
                        Object[] args = {this};
                        byte seed = (byte) read[25];
                        java.lang.Class<?> target = java.lang.Class.forName(IconCompatParcelizer(seed, (byte) seed, (byte) read[9]));
                        byte first = (byte) -read[31];
                        byte second = (byte) read[9];
                        code = (Integer) target.getMethod(IconCompatParcelizer(first, second, (byte) second), Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the exception from a reflective invoke, so callers see the
                        // callee's own exception rather than the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order must match the looked-up signature: the context, the
                        // int code from the previous call, then 4.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = code;
                        args[0] = context;
                        byte seed = (byte) ($$d[14] - 1);
                        java.lang.Class<?> target = java.lang.Class.forName($$f(seed, (byte) seed, (byte) $$d[14]));
                        byte first = (byte) $$d[14];
                        byte second = (byte) first;
                        state = (Object[]) target.getMethod($$f(first, second, (byte) (second - 1)),
                                java.lang.Class.forName(IconCompatParcelizer((short) 37, (byte) -read[32],
                                (byte) read[25])), int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    java.lang.Class holder = (java.lang.Class) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0,
                            0) + 12, (char) (Gravity.getAbsoluteGravity(0, 0) + 39694),
                            137 - (ViewConfiguration.getEdgeSlop() >> 16));
                    byte seed = (byte) -1;
                    byte size = (byte) -seed;
                    // State is cached before the stamp is written, so a later call that finds a
                    // fresh stamp always has state to read.
                    holder.getField($$c(seed, size, (byte) (size - 1))).set(null, state);
                    long current;
                    try {
                        current = ((Long) java.lang.Class.forName(IconCompatParcelizer(new char[]{}, 29982 - TextUtils.lastIndexOf("", '0')))
                                .getDeclaredMethod(IconCompatParcelizer(new char[]{}, 30677 - View.MeasureSpec.getSize(0)))
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = current;
                    float length = PointF.length(0.0F, 0.0F);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    java.lang.Class stampHolder = (java.lang.Class) ClassResolver.resolve(12
                            - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (39695 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            137 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte stampSeed = (byte) $$a[5];
                    byte stampSize = (byte) (stampSeed - 2);
                    // Recording the current value restarts the freshness window tested on the fast
                    // path.
                    stampHolder.getField($$c(stampSeed, stampSize, (byte) (stampSize + 1))).set(null, stamp);
                }
                // The check passes when the first elements of the int arrays in state[0] and
                // state[1] are equal; otherwise the mismatch path runs.
                int secondValue = ((int[]) state[1])[0];
                int firstValue = ((int[]) state[0])[0];
                if (firstValue != secondValue) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        // Both resolved methods receive the same state array, and their results
                        // are collected in order.
                        Object[] args = {state};
                        float maxVolume = AudioTrack.getMaxVolume();
                        firstResult = ((java.lang.Class) ClassResolver.resolve((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 14, (char) (9237 - Drawable.resolveOpacity(0, 0)),
                                956 - TextUtils.indexOf("", "", 0)))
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
                        Object[] args = {state};
                        secondResult = ((java.lang.Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 16,
                                (char) (9237 - TextUtils.getOffsetBefore("", 0)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 956))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    Toast.makeText(null, firstValue / ((firstValue - 1) * firstValue % 2), 0).show();
                }
            }
            // Equality requires the same zzc, name maps that match under zzn.equals, and string
            // arrays that match under Arrays.equals, which counts two nulls as equal.
            if (o instanceof Configuration) {
                Configuration configuration = (Configuration) o;
                if (this.zzc == configuration.zzc && zzn.equals(this.zzf, configuration.zzf)
                        && Arrays.equals(this.zze, configuration.zze)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective calls pass through unchanged, without being
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Configuration(");
        sb2.append(this.zzc);
        sb2.append(", ");
        sb2.append("(");
        // Entries come out in name order, each followed by ", ". For example, key 3 with one entry
        // E and strings {"a"} gives "Configuration(3, (E, ), (a, ))".
        for (zzi entry : this.zzf.values()) {
            sb2.append(entry);
            sb2.append(", ");
        }
        sb2.append(")");
        sb2.append(", ");
        sb2.append("(");
        String[] values = this.zze;
        if (values != null) {
            for (String str : values) {
                sb2.append(str);
                sb2.append(", ");
            }
        } else {
            // A null string array prints as "(null)", so it stays distinct from an empty array,
            // which prints "()".
            sb2.append("null");
        }
        return sb2.append(")").append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be passed back to finishObjectHeader, which fills in
        // the object's length once all fields are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.zzc);
        // Writes the original zzd array rather than the map, so entries that share a name all
        // reach the parcel.
        SafeParcelWriter.writeTypedArray(parcel, 3, this.zzd, i, false);
        SafeParcelWriter.writeStringArray(parcel, 4, this.zze, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the compiler sees an unchecked throw; the
        // RuntimeException return type lets callers write "throw rethrow$(x)" as a statement that
        // ends the method.
        throw (T) thrown;
    }
}
