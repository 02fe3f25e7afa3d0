/*
 * Defines a message holding a list of FormatEntryMessage items, with a shared default instance
 * registered through zzS when the class loads. Entries are appended by access$5100, and zzg
 * answers the base class's numbered requests, including creating new instances and builders.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class FormatListMessage extends zzec implements zzfm {
    static final FormatListMessage DEFAULT_INSTANCE;
    zzek items;

    private FormatListMessage() {
        this.items = zzO();
    }

    public static FormatListMessageBuilder newBuilder() {
        return (FormatListMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void access$5100(FormatListMessage message, FormatEntryMessage entry) {
        zzek list = message.items;
        // The list has to be made mutable before an entry can be added.
        if (!list.zzc()) {
            message.items = zzec.zzP(list);
        }
        message.items.add(entry);
    }

    @Override
    public final Object zzg(int method, Object arg2, Object arg3) {
        // The request code is shifted down by one, so code 1 yields the byte 1, codes 3 to 6 yield
        // the zzR result, a new message, a new builder and the default instance, and code 2 or any
        // other code yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[]{"", FormatEntryMessage.class};
                return zzR(DEFAULT_INSTANCE, "", objs);
            }
            case 3: {
                return new FormatListMessage();
            }
            case 4: {
                return new FormatListMessageBuilder((byte) 0);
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
        zzec.zzS(FormatListMessage.class, DEFAULT_INSTANCE = new FormatListMessage());
    }
}
