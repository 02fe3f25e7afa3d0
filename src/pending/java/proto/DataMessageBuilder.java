/*
 * Builds a DataMessage from its default instance through two chained setters, each handing a zzdb
 * value to a static DataMessage accessor and returning this same builder.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DataMessageBuilder extends zzdw implements zzfm {
    private DataMessageBuilder() {
        super(DataMessage.DEFAULT_INSTANCE);
    }

    public final DataMessageBuilder setFormat(zzdb value) {
        // While zzb is set, zzo runs before the write and the flag is cleared, so later setter
        // calls on this builder skip that step.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DataMessage.access$5200((DataMessage) this.zza, value);
        return this;
    }

    public final DataMessageBuilder setData(zzdb value) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        DataMessage.access$5100((DataMessage) this.zza, value);
        return this;
    }

    DataMessageBuilder(byte b) {
        this();
    }
}
