/*
 * Defines a generated message record with two public string fields, a zzcd field and four zzek
 * fields, registered once with zzec under a shared default instance. The inherited runtime calls
 * zzg with an operation index to read or set the initialization flag, create a new record or a
 * BarcodeProtoRecordBuilder, fetch the default instance, or build the message info from a class
 * array.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoRecord extends zzec implements zzfm {
   static final BarcodeProtoRecord DEFAULT_INSTANCE = new BarcodeProtoRecord();
   private int zze;
   public zzcd zzf;
   /**
    * Starts at 2 and is replaced with 0 or 1 only by the fallback branch of zzg.
    */
   private byte memoizedIsInitialized = 2;
   public String zzg = "";
   public String zzh = "";
   public zzek zzi;
   public zzek zzj;
   public zzek zzk;
   public zzek zzl;
   private String zzm = "";

   static {
      // Registers the default instance with zzec when the class is first loaded.
      zzec.zzS(BarcodeProtoRecord.class, DEFAULT_INSTANCE);
   }

   private BarcodeProtoRecord() {
      this.zzi = zzO();
      this.zzj = zzO();
      this.zzk = zzec.zzO();
      this.zzl = zzO();
   }

   public static BarcodeProtoRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the generated-message operations by their index.
   @Override
   public final Object zzg(int method, Object arg, Object extra) {
      // Shifts the index down by one, so 1 reads the flag, 3 builds the message info, 4 makes a
      // new record, 5 a builder and 6 returns the default instance.
      method += -1;
      Object result;
      byte initialized;
      if (method != 0) {
         if (method != 2) {
            if (method != 3) {
               if (method != 4) {
                  if (method != 5) {
                     // Every other index lands here, such as 2 shifted to 1: a null arg stores 0
                     // and any other arg stores 1.
                     if (arg == null) {
                        initialized = 0;
                     } else {
                        initialized = 1;
                     }

                     this.memoizedIsInitialized = (byte)initialized;
                     result = null;
                  } else {
                     result = DEFAULT_INSTANCE;
                  }
               } else {
                  result = new BarcodeProtoRecordBuilder((byte)0);
               }
            } else {
               result = new BarcodeProtoRecord();
            }
         } else {
            // The class references in this array, among them BarcodeProtoEntry, are passed with
            // the default instance to zzR to build the result.
            final Object[] objects = new Object[]{"", "", "", "", "", zzci.class, "", BarcodeProtoEntry.class, "", "", zzcb.class, ""};
            result = zzR(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         result = this.memoizedIsInitialized;
      }

      return result;
   }
}
