/*
 * Message class combining two RoomDatabaseKt$withTransaction$1 sub-messages with five string
 * fields; the strings start as empty strings, while the sub-message fields start null until
 * assigned.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RoomDatabaseKt$withTransaction$2 extends zzec implements zzfm {
    static final RoomDatabaseKt$withTransaction$2 DEFAULT_INSTANCE;
    private int bitField0;
    public RoomDatabaseKt$withTransaction$1 firstState;
    public RoomDatabaseKt$withTransaction$1 secondState;
    public String string1 = "";
    public String string2 = "";
    public String string3 = "";
    public String string4 = "";
    public String string5 = "";

    static {
        // Built and registered during class initialization, so getDefaultInstance and zzg never
        // see a null default.
        RoomDatabaseKt$withTransaction$2 roomDatabaseKt$withTransaction$2 = new RoomDatabaseKt$withTransaction$2();
        DEFAULT_INSTANCE = roomDatabaseKt$withTransaction$2;
        zzec.zzS(RoomDatabaseKt$withTransaction$2.class, roomDatabaseKt$withTransaction$2);
    }

    private RoomDatabaseKt$withTransaction$2() {
    }

    // Generated-message dispatch: initialization state, message info, new instance, new builder, default instance.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Same shifted dispatch as RoomDatabaseKt$withTransaction$1: i = 4 reaches case 3 and
        // yields a fresh empty instance, and i = 6 reaches case 5 and yields the shared default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new RoomDatabaseKt$withTransaction$2();
            case 4:
                // Recreator, made through its byte-marker constructor, is the builder returned for
                // this message.
                return new Recreator((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RoomDatabaseKt$withTransaction$2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
