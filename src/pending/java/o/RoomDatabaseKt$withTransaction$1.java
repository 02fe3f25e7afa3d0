/*
 * Message class holding six int fields, a boolean flag and a private bitField0; one shared
 * DEFAULT_INSTANCE is built at class load, and zzg hands out builders, new instances or that
 * default depending on the code it receives.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RoomDatabaseKt$withTransaction$1 extends zzec implements zzfm {
    static final RoomDatabaseKt$withTransaction$1 DEFAULT_INSTANCE;
    private int bitField0;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public int fourthInt;
    public int fifthInt;
    public int sixthInt;
    public boolean flag;

    static {
        // The default instance is created and registered with zzec.zzS during class
        // initialization, so it exists before any zzg call or getDefaultInstance returns it.
        RoomDatabaseKt$withTransaction$1 roomDatabaseKt$withTransaction$1 = new RoomDatabaseKt$withTransaction$1();
        DEFAULT_INSTANCE = roomDatabaseKt$withTransaction$1;
        zzec.zzS(RoomDatabaseKt$withTransaction$1.class, roomDatabaseKt$withTransaction$1);
    }

    private RoomDatabaseKt$withTransaction$1() {
    }

    // Generated-message dispatch: initialization state, message info, new instance, new builder, default instance.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The code is shifted down by one before matching: i = 1 hits case 0 and returns byte 1, i
        // = 5 hits case 4 and returns a new builder, and codes with no case, such as i = 2, return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new RoomDatabaseKt$withTransaction$1();
            case 4:
                // The builder for this message is
                // ViewTreeSavedStateRegistryOwner$findViewTreeSavedStateRegistryOwner$1, created
                // through its byte-marker constructor.
                return new ViewTreeSavedStateRegistryOwner$findViewTreeSavedStateRegistryOwner$1((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Returns the same shared object on every call rather than a new one.
     */
    public static RoomDatabaseKt$withTransaction$1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
