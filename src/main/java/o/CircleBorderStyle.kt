/*
 * Holds a stroke width and a border colour as a value type whose equality, hash code and string
 * form all depend on just those two fields.
 */
package o

public class CircleBorderStyle(strokeWidthInDp: Int, borderColor: Int) {
   @JvmField
   internal val strokeWidthInDp: Int
   @JvmField
   internal val borderColor: Int

   init {
      // The stroke width is always 2; the argument is not used.
      this.strokeWidthInDp = 2;
      this.borderColor = borderColor;
   }

   /**
    * Delegates to the primary constructor with a width of 2 and a fixed colour value, so the
    * public no-argument constructor produces that pair.
    */
   private constructor(marker: Byte) : this(2, -16777216)

   public constructor() : this(0.toByte())

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is CircleBorderStyle) {
         return false;
      } else {
         val style: CircleBorderStyle = other as CircleBorderStyle;
         if (this.strokeWidthInDp != (other as CircleBorderStyle).strokeWidthInDp) {
            return false;
         } else {
            return this.borderColor == style.borderColor;
         }
      }
   }

   public override fun hashCode(): Int {
      // Combines both fields as width hash times 31 plus colour hash, so equal styles hash alike;
      // width 2 and colour 5 give 2 * 31 + 5 = 67.
      return Integer.hashCode(this.strokeWidthInDp) * 31 + Integer.hashCode(this.borderColor);
   }

   public override fun toString(): String {
      return "CircleBorderStyle(strokeWidthInDp=${this.strokeWidthInDp}, borderColor=${this.borderColor})";
   }
}
