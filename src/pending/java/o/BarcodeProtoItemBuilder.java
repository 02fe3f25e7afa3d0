/*
 * Builds BarcodeProtoItem messages through the zzdw base, starting from the shared default
 * instance; the byte constructor argument is unused.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoItemBuilder extends zzdw implements zzfm {
   private BarcodeProtoItemBuilder() {
      super(BarcodeProtoItem.DEFAULT_INSTANCE);
   }

   BarcodeProtoItemBuilder(final byte b) {
      super(BarcodeProtoItem.DEFAULT_INSTANCE);
   }
}
