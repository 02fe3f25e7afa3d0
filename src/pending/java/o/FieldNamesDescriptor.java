/*
 * Adds a list of field names to the child descriptors kept by BaseDescriptor, and equality,
 * hashing and the string form depend on that list alone. Before comparing, equals reads or
 * rebuilds two counters and a timestamp kept in static fields of reflectively loaded classes, and
 * throws if the counters differ. The private decode and decodeName helpers build the class, method
 * and field names for that step from the static tables here. rethrow lets any Throwable from that
 * step leave equals without wrapping.
 */
package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public abstract class FieldNamesDescriptor extends BaseDescriptor {
   public final List<String> fieldNames;
   /**
    * decodeName walks this table by running sum, and equals also passes single entries of it as
    * decodeName arguments.
    */
   public static final byte[] nameBytes;
   public static final int nameSeed;
   private static char[] encodedChars;
   /**
    * XORed with a fixed constant in decode to form the multiplier applied to each position index.
    */
   private static long charKey;

   static {
      nameBytes = new byte[]{};
      nameSeed = 105;
      encodedChars = new char[]{};
      charKey = -3088077667979209045L;
   }

   public FieldNamesDescriptor(List<String> fieldNames, List<BaseDescriptor> children) {
      super(children);
      ik.a((Object)fieldNames, "fieldNames");
      // The list is stored as given, so later changes to the caller's list change equality and the
      // hash.
      this.fieldNames = fieldNames;
   }

   public static NamedFormField findField(DocumentDataSource source, String name) {
      // Delegates the lookup by name to the source's form provider and returns what findFormField
      // returns, with no extra handling here.
      return source.getFormProvider().findFormField(name);
   }

   // Runs an integrity check through reflectively loaded classes before comparing.
   public boolean equals(Object other) {
      // Every Throwable raised below, checked or not, reaches the outer catch and leaves through
      // rethrow unchanged.
      try {
         Object[] counters;
         checked: {
            byte nameByte;
            // Breaking out of stale rebuilds the counters; breaking out of checked skips the
            // rebuild and goes straight to the comparison.
            stale: {
               try {
                  int length = View.MeasureSpec.getMode(0) + 3;
                  char key = (char) (40394 - TextUtils.indexOf("", '0'));
                  float zero = TypedValue.complexToFloat(0);
                  Class holder = (Class) ClassLoaderHelper.loadClass(length, key,
                        (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 99);
                  nameByte = (byte) 46;
                  byte tableByte = (byte) nameBytes[6];
                  // A static long timestamp is read from the loaded class, and the value -1 means
                  // none is stored yet.
                  long lastCheck = holder.getField(decodeName(nameByte, tableByte, (byte) (tableByte | 8))).getLong(null);
                  if (lastCheck == -1L) {
                     break stale;
                  }
                  // The cached counters are reused only while the stored timestamp plus 1961 is at
                  // least the long returned by the reflectively invoked static method; otherwise
                  // they are rebuilt.
                  if (lastCheck + 1961L < ((Long) Class.forName(decode((char) (49162
                        - ExpandableListView.getPackedPositionGroup(0L)), 22 - View.MeasureSpec.getSize(0),
                        ViewConfiguration.getLongPressTimeout() >> 16))
                        .getDeclaredMethod(decode((char) (ViewConfiguration.getJumpTapTimeout()
                        >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 15,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 22)).invoke(null)).longValue()) {
                     break stale;
                  }
               } catch (Exception e) {
                  // Any failure in these reflective lookups becomes a RuntimeException with no
                  // message or cause.
                  throw new RuntimeException();
               }
               float zero = TypedValue.complexToFloat(0);
               long elapsedRealtime = SystemClock.elapsedRealtime();
               Class holder = (Class) ClassLoaderHelper.loadClass(3
                     - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1),
                     (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40394),
                     Gravity.getAbsoluteGravity(0, 0) + 99);
               byte[] table = nameBytes;
               // On the cached path, the counters array is read from a static field and the
               // rebuild is skipped.
               counters = (Object[]) holder.getField(decodeName((byte) -table[51], (byte) -table[59], (byte) table[6])).get(null);
               break checked;
            }
            Object instance;
            try {
               // On the rebuild path, an instance is first created through the class's no-argument
               // constructor.
               instance = ((Class) ClassLoaderHelper.loadClass(Color.blue(0) + 12,
                     (char) (6040 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                     (android.os.Process.getThreadPriority(0) + 20 >> 6) + 170)).getDeclaredConstructor(null)
                     .newInstance(null);
            } catch (Throwable e) {
               // Unwrapping the cause rethrows the constructor's own exception instead of the
               // reflective wrapper around it.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int checksum;
            try {
               Object[] arguments = {instance};
               // The new instance goes to a static method, and its Integer result becomes the
               // expected counter.
               checksum = (Integer) ((Class) ClassLoaderHelper.loadClass(TextUtils.indexOf("", '0', 0, 0) + 4,
                     (char) (40395 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                     View.resolveSizeAndState(0, 0, 0) + 99))
                     .getMethod(decodeName((byte) nameBytes[6], (byte) nameBytes[4], (byte) nameBytes[30]),
                     (Class) ClassLoaderHelper.loadClass(9 - (ViewConfiguration.getTouchSlop() >> 8),
                     (char) (KeyEvent.keyCodeFromString("") + 17796), TextUtils.indexOf("", '0', 0, 0) + 103))
                     .invoke(null, arguments);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // counters[0] starts at 0 and counters[1] holds the checksum, so right after a rebuild
            // the comparison finds them equal only when the checksum is 0.
            counters = new Object[]{new int[1], new int[1]};
            ((int[]) counters[0])[0] = 0;
            ((int[]) counters[1])[0] = checksum;
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Class holder = (Class) ClassLoaderHelper.loadClass((packedPosition < 0L ? -1
                  : packedPosition == 0L ? 0 : 1) + 3,
                  (char) (40395 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                  99 - TextUtils.indexOf("", "", 0));
            byte[] table = nameBytes;
            // The fresh array is written into the same static field that the cached path reads.
            holder.getField(decodeName((byte) -table[51], (byte) -table[59], (byte) table[6])).set(null, counters);
            long now;
            try {
               char key = (char) (49161 - TextUtils.lastIndexOf("", '0', 0, 0));
               int length = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               // A long from another reflectively invoked static method becomes the new stored
               // timestamp, which later calls test against.
               now = ((Long) Class.forName(decode(key, length,
                     (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1))
                     .getDeclaredMethod(decode((char) View.resolveSize(0, 0),
                     TextUtils.lastIndexOf("", '0', 0, 0) + 16, View.combineMeasuredStates(0, 0) + 22))
                     .invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long checkTime = now;
            Class timeHolder = (Class) ClassLoaderHelper.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 3,
                  (char) (Drawable.resolveOpacity(0, 0) + 40395), (KeyEvent.getMaxKeyCode() >> 16) + 99);
            byte tableByte = (byte) nameBytes[6];
            timeHolder.getField(decodeName(nameByte, tableByte, (byte) (tableByte | 8))).set(null, checkTime);
         }
         int expected = ((int[]) counters[1])[0];
         int actual = ((int[]) counters[0])[0];
         if (actual != expected) {
            // The MismatchRecord is built from both counters and 4096 but not kept.
            new MismatchRecord(actual, expected, 4096);
            // (actual - 1) * actual is a product of consecutive ints and so always even, even
            // after overflow, which makes the divisor 0; the division throws ArithmeticException
            // before makeText runs, and the outer catch passes it on.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
         }
         // Only fieldNames is compared, and the instanceof test lets two different subclasses with
         // equal lists compare equal.
         if(this == other) {
            return true;
         } else if(!(other instanceof FieldNamesDescriptor)) {
            return false;
         } else {
            FieldNamesDescriptor that = (FieldNamesDescriptor)other;
            return Objects.equals(this.fieldNames, that.fieldNames);
         }
      } catch (Throwable thrown) {
         // rethrow never returns, and the throw here only satisfies the compiler.
         throw rethrow(thrown);
      }
   }

   public int hashCode() {
      // Hashes only fieldNames, in line with equals, so equal descriptors share a hash.
      return Objects.hash(new Object[]{this.fieldNames});
   }

   public String toString() {
      // The output is the list's own toString appended after the label passed to v.a.
      return v.a("fieldNames=").append(this.fieldNames).toString();
   }

   // Decodes length chars of encodedChars starting at offset.
   private static String decode(char key, int length, int offset) {
      // Works in two passes: the first computes a long for each position, and the second narrows
      // each long to a char.
      IndexHolder holder = new IndexHolder();
      long[] values = new long[length];
      holder.index = 0;
      while (holder.index < length) {
         // Each value is the source char XOR the fixed constant narrowed to a char, then XORed
         // with index times (constant XOR charKey) and with key. Position 0 has no index term, so
         // it is just the narrowed char XOR key.
         values[holder.index] = (char) (int) (encodedChars[holder.index + offset] ^ 0xcce58c5fb62fdecfL)
               ^ holder.index * (0xcce58c5fb62fdecfL ^ charKey) ^ key;
         holder.index++;
      }
      char[] chars = new char[length];
      holder.index = 0;
      while (holder.index < length) {
         chars[holder.index] = (char) (int) values[holder.index];
         holder.index++;
      }
      return new String(chars);
   }

   // Builds a name from the running sums of nameBytes.
   private static String decodeName(byte indexBase, short valueBase, short lengthBase) {
      // The first output byte is 82 - valueBase, and each later byte adds table[position] + 2 to
      // the one before. position starts at 50 - indexBase and rises by one per byte, for
      // lengthBase + 20 bytes; with lengthBase 0 the loop writes 20 bytes and reads entries 50 -
      // indexBase through 68 - indexBase.
      int value = 82 - valueBase;
      byte[] table = nameBytes;
      int size = lengthBase + 20;
      int position = 49 - indexBase;
      byte[] result = new byte[size];
      int count;
      if (table == null) {
         value = size + position + 2;
         count = 0;
      } else {
         count = 0;
      }
      while (true) {
         position++;
         result[count] = (byte) value;
         if (++count == size) {
            // String(byte[], int) with hibyte 0 maps each byte to the char with that low byte, so
            // byte -1 becomes char 255.
            return new String(result, 0);
         }
         value = value + table[position] + 2;
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so any Throwable, checked or not, propagates as is
      // without wrapping or a throws clause at the caller.
      throw (T) thrown;
   }
}
