/*
 * A protocol-buffer lite message class built on the bundled runtime. The static block registers
 * one DEFAULT_INSTANCE with zzec. zzg answers the runtime by integer code, returning the init
 * flag, the schema built by zzR, a new instance, a builder, or the default instance. setAppList
 * writes one element of the repeated zzt list.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RoomDatabase$JournalMode extends zzec implements zzfm {
    /**
     * This static field is initialized before the static block below, so the instance exists when
     * it is registered with zzS.
     */
    static final RoomDatabase$JournalMode DEFAULT_INSTANCE = new RoomDatabase$JournalMode();
    // Field names are read reflectively by the protobuf runtime.
    public int zze;
    public int zzf;
    public int zzi;
    public EncryptedSharedPreferences$PrefValueEncryptionScheme zzj;
    public setPanelSlideListener zzk;
    public zzci zzl;
    public CoroutinesRoom$Companion$createFlow$1 zzm;
    public CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2 zzn;
    public CoroutinesRoom$Companion$createFlow$1$1 zzo;
    public onRemoveStarting zzp;
    public RoomDatabaseKt$withTransaction$2 zzq;
    public ViewTreeSavedStateRegistryOwner$findViewTreeSavedStateRegistryOwner$2 zzr;
    private SavedStateRegistry$$ExternalSyntheticLambda0 zzs;
    private double zzy;
    /**
     * Starts at 2, a value distinct from the 0 and 1 that the default branch of zzg writes.
     */
    private byte memoizedInit = 2;
    public zzdb zzg = zzdb.zzb;
    public String zzh = "";
    public zzek zzt = zzO();
    private zzei zzu = zzN();
    private String zzv = "";
    private zzek zzw = zzO();
    private boolean zzx = true;
    private zzdb zzz = zzdb.zzb;

    static {
        zzec.zzS(RoomDatabase$JournalMode.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE and from code 4 of zzg.
     */
    private RoomDatabase$JournalMode() {}

    static void setAppList(final RoomDatabase$JournalMode type, final int n, final StaggeredGridLayoutManager$SavedState item) {
        final zzek itemList = type.zzt;
        // When zzc reports false, the list is first replaced by the result of zzec.zzP, so the
        // element is set on that replacement and the list seen before is left as it was.
        if (!itemList.zzc()) {
            type.zzt = zzec.zzP(itemList);
        }
        type.zzt.set(n, item);
    }

    @Override
    public final Object zzg(final int n, final Object o, final Object o2) {
        // The code is shifted down by one. For example, n = 1 returns memoizedInit, n = 4 returns
        // a fresh message and n = 6 returns DEFAULT_INSTANCE.
        switch (n - 1) {
            case 0: {
                return this.memoizedInit;
            }
            case 2: {
                // The table holds the two INSTANCE singletons and the
                // StaggeredGridLayoutManager$SavedState element class, and zzR reads it together
                // with DEFAULT_INSTANCE.
                Object[] objects = {"", "",
                        RoomDatabaseKt$acquireTransactionThread$$inlined$suspendCancellableCoroutine$lambda$2$1.INSTANCE,
                        "", "", "", RoomDatabaseKt$createTransactionContext$2.INSTANCE,
                        "", "", "", "", "", "", "", StaggeredGridLayoutManager$SavedState.class, "",
                        "", StaggeredGridLayoutManager$SavedState.class, "", "", "", "", "", "", "",
                        ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new RoomDatabase$JournalMode();
            }
            case 4: {
                return new CoroutinesRoom$Companion$execute$2((byte) 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                // Any other code stores 0 in memoizedInit when o is null and 1 otherwise, then
                // returns null.
                this.memoizedInit = o == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }
}
