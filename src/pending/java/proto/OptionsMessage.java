/*
 * Defines an options message with a shared default instance registered when the class loads, whose
 * constructor fills most fields with fixed defaults. Whether format and formats are set is tracked
 * as bits in bitField, written either by the static accessors or by OptionsMessageBuilder setting
 * the package-visible fields directly, and zzg answers the base class's numbered requests.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhj;

public final class OptionsMessage extends zzec implements zzfm {
    static final OptionsMessage DEFAULT_INSTANCE;
    /**
     * Bit 0x2 marks format as set and bit 0x20 marks formats; starting from 0, setting both gives
     * 0x22.
     */
    int bitField;
    zzdb format;
    FormatListMessage formats;
    private zzhj unknownFields;
    private String modelName;
    private int maxResults;
    private float minScore;
    private float threshold;
    private zzeh parser;
    private int mode;
    private int width;
    private int scale;
    private int quality;

    /**
     * Defaults are an empty model name, format zzdb.zzb, maxResults 10, minScore 0.5, threshold
     * 0.05, mode 1, width 320, scale 4 and quality 2, with parser taken from zzL.
     */
    private OptionsMessage() {
        this.modelName = "";
        this.format = zzdb.zzb;
        this.maxResults = 0xA;
        this.minScore = 0.5f;
        this.threshold = 0.05f;
        this.parser = this.zzL();
        this.mode = 1;
        this.width = 0x140;
        this.scale = 4;
        this.quality = 2;
    }

    static void access$5100(OptionsMessage message, FormatListMessage formats) {
        message.formats = formats;
        message.bitField |= 0x20;
    }

    static void access$5200(OptionsMessage message, zzdb format) {
        message.bitField |= 2;
        message.format = format;
    }

    public static OptionsMessageBuilder newBuilder() {
        return (OptionsMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    @Override
    public final Object zzg(int method, Object arg2, Object arg3) {
        // Dispatch works as in FormatListMessage: the code minus one selects the case, and
        // unmatched codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objs);
            }
            case 3: {
                return new OptionsMessage();
            }
            case 4: {
                return new OptionsMessageBuilder((byte) 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    static {
        zzec.zzS(OptionsMessage.class, DEFAULT_INSTANCE = new OptionsMessage());
    }
}
