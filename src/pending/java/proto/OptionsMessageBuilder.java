/*
 * Builds an OptionsMessage from its default instance, with each chained setter writing a
 * package-visible field directly and setting that field's bit in bitField.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class OptionsMessageBuilder extends zzdw implements zzfm {
    private OptionsMessageBuilder() {
        super(OptionsMessage.DEFAULT_INSTANCE);
    }

    public final OptionsMessageBuilder setFormat(zzdb value) {
        // zzo runs only when zzb is set, and clearing the flag skips it on later setter calls.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ((OptionsMessage) this.zza).format = value;
        ((OptionsMessage) this.zza).bitField |= 0x2;
        return this;
    }

    /**
     * Stores the message obtained from the given builder through zzj and sets bit 0x20; the
     * builder itself is not kept.
     */
    public final OptionsMessageBuilder setFormats(FormatListMessageBuilder builder) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }

        ((OptionsMessage) this.zza).formats = (FormatListMessage) builder.zzj();
        ((OptionsMessage) this.zza).bitField |= 0x20;
        return this;
    }

    OptionsMessageBuilder(byte b) {
        this();
    }
}
