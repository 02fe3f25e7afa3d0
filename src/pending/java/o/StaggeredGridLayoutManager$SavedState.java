/*
 * A message type with two int fields, zzf and zzg. Its single shared DEFAULT_INSTANCE is
 * registered with zzec when the class loads. zzg dispatches on an operation code to return the
 * initialization flag, schema data, a fresh instance, a builder or the default instance. The
 * static setters record a presence bit in zze next to each value.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class StaggeredGridLayoutManager$SavedState extends zzec implements zzfm {
    static final StaggeredGridLayoutManager$SavedState DEFAULT_INSTANCE;
    // Presence bits: 1 for zzf, 2 for zzg.
    int zze;
    public int zzf;
    public int zzg;
    /**
     * Starts at 2 and is overwritten with 0 or 1 by the fallback branch of zzg.
     */
    private byte initializedFlag = 2;

    static {
        StaggeredGridLayoutManager$SavedState defaultInstance = new StaggeredGridLayoutManager$SavedState();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(StaggeredGridLayoutManager$SavedState.class, defaultInstance);
    }

    public static SavedStateBuilder newBuilder() {
        return (SavedStateBuilder) DEFAULT_INSTANCE.zzF();
    }

    private StaggeredGridLayoutManager$SavedState() {
    }

    // The operation code selects what is returned or updated.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The code is shifted down by one. i=1 returns the flag, i=3 returns the zzR result, i=4 a
        // new instance, i=5 a new SavedStateBuilder, and i=6 the default instance. Any other
        // value, such as 2, sets the flag from whether obj is null and returns null.
        int operation = i - 1;
        if (operation == 0) {
            return Byte.valueOf(this.initializedFlag);
        }
        if (operation == 2) {
            Object[] objArr = {"", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objArr);
        } else if (operation != 3) {
            if (operation == 4) {
                return new SavedStateBuilder((byte) 0);
            }
            if (operation != 5) {
                this.initializedFlag = obj == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        } else {
            return new StaggeredGridLayoutManager$SavedState();
        }
    }

    /**
     * The presence bit is set even when value is 0, so a written zero can be told apart from a
     * field never written.
     */
    static void setSecondField(StaggeredGridLayoutManager$SavedState state, int value) {
        state.zze |= 2;
        state.zzg = value;
    }

    static void setFirstField(StaggeredGridLayoutManager$SavedState state, int value) {
        state.zze |= 1;
        state.zzf = value;
    }
}
