/*
 * Builds a ProtoMessage on top of the zzdw builder base. It has four chained setters, and each one
 * writes a single float or int field of zza through a ProtoMessage accessor and returns this
 * builder. Every setter guards its write the same way. When the inherited zzb flag is set, it
 * calls zzo and clears the flag before writing.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ProtoBuilder extends zzdw<ProtoMessage, ProtoBuilder> implements zzfm
{
   private ProtoBuilder() {
      super(ProtoMessage.DEFAULT_INSTANCE);
   }

   public final ProtoBuilder setFloatA(final float value) {
      // Because zzb is cleared here, zzo runs once for a series of setter calls until zzb is set
      // again.
      if (this.zzb) {
         this.zzo();
         this.zzb = false;
      }
      ProtoMessage.access$5200((ProtoMessage)this.zza, value);
      return this;
   }

   public final ProtoBuilder setIntA(final int value) {
      if (this.zzb) {
         this.zzo();
         this.zzb = false;
      }
      ProtoMessage.access$5500((ProtoMessage)this.zza, value);
      return this;
   }

   public final ProtoBuilder setFloatB(final float value) {
      if (this.zzb) {
         this.zzo();
         this.zzb = false;
      }
      ProtoMessage.access$5100((ProtoMessage)this.zza, value);
      return this;
   }

   public final ProtoBuilder setIntB(final int value) {
      if (this.zzb) {
         this.zzo();
         this.zzb = false;
      }
      ProtoMessage.access$5400((ProtoMessage)this.zza, value);
      return this;
   }

   /**
    * The byte argument is unused; this constructor lets other classes in the package create a
    * builder through the private no-arg constructor.
    */
   ProtoBuilder(final byte marker) {
      this();
   }
}
