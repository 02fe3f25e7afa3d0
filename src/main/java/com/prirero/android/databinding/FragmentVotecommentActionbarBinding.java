/*
 * Binds a LinearLayout root holding qa and voting buttons, and makes getRootLayout run a
 * reflective comparison before returning that root. The comparison keeps a cached long and a
 * cached Object[] in static fields of classes resolved through ReflectionHelper. When the long is
 * -1 or lags too far behind a reflected Long, it rebuilds the array from a Context and stores both
 * values again. It then compares the first ints of the array's first two int[] entries and throws
 * on a mismatch. The decode helpers build class and member names from the static tables as running
 * sums of table bytes.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.ReflectionHelper;

public final class FragmentVotecommentActionbarBinding {
  // Decodes an obfuscated string from the byte table.
  private static String decodeFromByteTable(int xor, byte salt, int seed) {
    // The output length is 23 - xor * 7, so xor 1 gives 16 bytes and xor 2 gives 9.
    int length = 23 - xor * 7;
    int index = seed + 4;
    byte[] table = byteTable;
    int value = salt + 97;
    byte[] output = new byte[length];
    int pos = 0;
    if (table == null) {
      value = index + length - 4;
      index++;
    }
    // Each byte written is the running value, starting at salt + 97 and changing by table[index] -
    // 4 per step.
    while (true) {
      int next = pos + 1;
      output[pos] = (byte) value;
      if (next == length) {
        // The hibyte constructor with 0 maps each byte to the char of the same unsigned value.
        return new String(output, 0);
      }
      value = value + table[index] - 4;
      pos = next;
      index++;
    }
  }

  // Decodes an obfuscated class or method name from stringBytesD.
  private static String decodeClassName(int xor, int start, int first) {
    byte[] table = stringBytesD;
    // For start 1 the reads begin at index 27, and for first 1 the first byte is 99; xor 1 gives
    // 24 bytes.
    int index = start * 23 + 4;
    int value = first * 34 + 65;
    int length = 31 - xor * 7;
    byte[] output = new byte[length];
    int last = length - 1;
    int pos = 0;
    if (table == null) {
      value = index++ + value - 2;
    }
    // Same running-sum scheme as decodeFromByteTable, but 2 is subtracted per step and the loop
    // stops after writing index last.
    while (true) {
      output[pos] = (byte) value;
      if (pos == last) {
        return new String(output, 0);
      }
      byte step = table[index];
      pos++;
      index++;
      value = value + step - 2;
    }
  }

  // Decodes an obfuscated field name from stringBytesA.
  private static String decodeMemberName(short xor, byte salt, short seed) {
    // Length is 5 - salt, so salt 1 yields 4 bytes and salt 0 yields 5; the start value is xor * 5
    // + 114.
    int length = 5 - salt;
    byte[] table = stringBytesA;
    int index = seed + 4;
    int value = xor * 5 + 114;
    byte[] output = new byte[length];
    int pos = 0;
    if (table == null) {
      value = length + -index - 2;
    }
    while (true) {
      // The index moves before the first read, so seed 0 first reads table[5], and table bytes are
      // subtracted rather than added.
      index++;
      int next = pos + 1;
      output[pos] = (byte) value;
      if (next == length) {
        return new String(output, 0);
      }
      value = value + -table[index] - 2;
      pos = next;
    }
  }

  // Decodes an obfuscated string by looking up the given indices in the masked char table.
  private static String decodeString(int xor, char[] table, int[] intTable, byte[] byteTable) {
    DecodeState state = new DecodeState();
    // Works on an unmasked copy of charTable; each char is XORed with the long constant and the
    // casts keep its low 16 bits.
    char[] chars = charTable;
    if (chars != null) {
      int length = chars.length;
      char[] unmasked = new char[length];
      for (int k = 0; k < length; k++) {
        unmasked[k] = (char) (int) (chars[k] ^ 0x1D44973BE76CE88AL);
      }
      chars = unmasked;
    }
    // The int cast keeps the low 32 bits of constant XOR key, and the result is subtracted from
    // every char looked up.
    int mask = (int) (0x1D44973BE76CE88AL ^ key);
    // Only one index array is used, chosen by the flags: byteTable if populate, else table if
    // hasChars, else intTable.
    if (populate) {
      state.len = byteTable.length;
      char[] c = new char[state.len];
      state.p = 0;
      while (state.p < state.len) {
        // The index array is read back to front, so c[0] uses the last index; byte indices add xor
        // while the other paths subtract it.
        c[state.p] = (char) (chars[byteTable[state.len - 1 - state.p] + xor] - mask);
        state.p++;
      }
      return new String(c);
    }
    if (hasChars) {
      state.len = table.length;
      char[] c = new char[state.len];
      state.p = 0;
      while (state.p < state.len) {
        c[state.p] = (char) (chars[table[state.len - 1 - state.p] - xor] - mask);
        state.p++;
      }
      return new String(c);
    }
    state.len = intTable.length;
    char[] c = new char[state.len];
    state.p = 0;
    while (state.p < state.len) {
      c[state.p] = (char) (chars[intTable[state.len - 1 - state.p] - xor] - mask);
      state.p++;
    }
    return new String(c);
  }

  /**
   * The cast to T is erased, so any Throwable, checked or not, escapes without a throws clause.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private final LinearLayout rootView;

  public final Button qa;

  public final Button voting;

  public static final byte[] stringBytesD = new byte[] {};
  public static final int saltOne = 0xE1;
  public static final int saltTwo = 0xA2;

  public static final byte[] stringBytesA = new byte[] {};

  private static byte[] byteTable = new byte[] {};
  public static final int tableSeed = 0x72;

  private static char[] charTable = new char[] {};
  private static boolean populate = true;
  private static boolean hasChars = true;

  private static int key = -412292887;

  private FragmentVotecommentActionbarBinding(LinearLayout rootView, Button qa, Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  // Runs an integrity check whose result is cached and refreshed when stale, then returns the
  // root view.
  public final LinearLayout getRootLayout() {
    // The outer catch sends every Throwable through rethrow, so getRootLayout declares nothing.
    try {
      Object[] results;
      // Leaving stale triggers a rebuild; running off the end of stale reloads the cached array
      // and jumps to the comparison.
      checked: {
        stale: {
          try {
            // The pressed-state and fading-edge values shift to 0, and lastIndexOf on an empty
            // string gives -1, so the triple is (12, 39694, 137).
            Class cacheClass = (Class) ReflectionHelper.resolveClass(
                (ViewConfiguration.getPressedStateDuration() >> 16) + 12,
                (char) (39693 - TextUtils.lastIndexOf("", '0', 0, 0)),
                137 - (ViewConfiguration.getFadingEdgeLength() >> 16));
            byte salt = (byte) (stringBytesA[5] - 1);
            long lastCheck = cacheClass.getField(
                decodeMemberName(salt, (byte) (salt - 1), (byte) stringBytesA[5])).getLong(null);
            // -1 means no stored value, which forces a rebuild.
            if (lastCheck == -1L) {
              break stale;
            }
            // Stale when stored + 1933 is below the reflected Long, for example stored 1000 and
            // current 3000 gives 2933 < 3000.
            if (lastCheck + 1933L < ((Long) Class.forName(decodeString(
                127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, new byte[] {}))
                .getDeclaredMethod(decodeString(127 - TextUtils.getOffsetBefore("", 0), null, null,
                    new byte[] {})).invoke(null)).longValue()) {
              break stale;
            }
          } catch (Exception exception) {
            // Any reflection failure here becomes a bare RuntimeException without the cause.
            throw new RuntimeException();
          }
          float minVolume = AudioTrack.getMinVolume();
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          // A min volume of 0 and a zero fraction again give (12, 39694, 137), and the field name
          // arguments (0, 1, -1) match the store made after a rebuild.
          Class resultClass = (Class) ReflectionHelper.resolveClass(
              12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
              (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 39694),
              ExpandableListView.getPackedPositionType(0L) + 137);
          byte zero = (byte) 0;
          byte one = (byte) (zero + 1);
          results = (Object[]) resultClass.getField(decodeMemberName(zero, one, (byte) -one))
              .get(null);
          break checked;
        }
        Context context = (Context) Class.forName(decodeString(
            (ViewConfiguration.getTapTimeout() >> 16) + 127, null, null, new byte[] {}))
            .getMethod(decodeString(127 - ExpandableListView.getPackedPositionGroup(0L), null, null,
                new byte[] {})).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Without a Context the root is returned at once, skipping both the rebuild and the
        // comparison.
        if (context == null) {
          return rootView;
        }
        int checkValue;
        try {
          Object[] args = {this};
          // Passes this binding to a reflected static method taking Object; its Integer becomes
          // args[1] of the next call.
          checkValue = (Integer) Class.forName(decodeFromByteTable((byte) byteTable[7],
              (byte) byteTable[32], 37))
              .getMethod(decodeFromByteTable((byte) byteTable[7], (byte) (byteTable[32] - 1),
                  (byte) byteTable[35]), Object.class).invoke(null, args);
        } catch (Throwable t) {
          // Unwraps the invocation wrapper so the exception raised inside the reflected method
          // propagates; a Throwable without a cause is rethrown unchanged.
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        try {
          // The arguments are the Context, the computed int and 4, in the order of the parameter
          // types built below.
          Object[] args = new Object[3];
          args[2] = 4;
          args[1] = checkValue;
          args[0] = context;
          Class<?> checker = Class.forName(decodeClassName((byte) stringBytesD[38],
              (byte) stringBytesD[5], (byte) stringBytesD[38]));
          String methodName = decodeClassName((byte) stringBytesD[5], (byte) stringBytesD[38],
              (byte) stringBytesD[5]);
          Class[] paramTypes = new Class[3];
          byte tableByte = (byte) byteTable[25];
          paramTypes[0] = Class.forName(decodeFromByteTable(tableByte, tableByte, (byte) tableByte));
          paramTypes[1] = int.class;
          paramTypes[2] = int.class;
          // The result must hold int[] entries at indices 0 and 1, because the comparison below
          // reads both.
          results = (Object[]) checker.getMethod(methodName, paramTypes).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        // Color.red(0) is 0 and the max volume is 1.0, so this again resolves (12, 39694, 137).
        int holderKey = 12 - Color.red(0);
        char holderTag = (char) (39694 - Color.red(0));
        float maxVolume = AudioTrack.getMaxVolume();
        Class resultHolder = (Class) ReflectionHelper.resolveClass(holderKey, holderTag,
            138 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        byte zero = (byte) 0;
        byte one = (byte) (zero + 1);
        // The array is stored before the long, so a failure in the next step leaves the new array
        // beside the old long.
        resultHolder.getField(decodeMemberName(zero, one, (byte) -one)).set(null, results);
        long now;
        try {
          now = ((Long) Class.forName(decodeString((android.os.Process.myPid() >> 22) + 127, null,
              null, new byte[] {}))
              .getDeclaredMethod(decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null,
                  null, new byte[] {})).invoke(null)).longValue();
        } catch (Exception exception) {
          throw new RuntimeException();
        }
        Long checkTime = now;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Positive CPU time gives 12, and Color.rgb(0, 0, 0) is 0xFF000000, which gives 39694. The
        // field name arguments match those read in the freshness test, so later calls compare
        // against this long.
        Class timeHolder = (Class) ReflectionHelper.resolveClass(
            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 11,
            (char) (Color.rgb(0, 0, 0) + 16816910), KeyEvent.normalizeMetaState(0) + 137);
        byte[] memberBytes = stringBytesA;
        byte timeSalt = (byte) (memberBytes[5] - 1);
        timeHolder.getField(decodeMemberName(timeSalt, (byte) (timeSalt - 1), (byte) memberBytes[5]))
            .set(null, checkTime);
      }
      // Element 0 of the int[] at index 1 is compared with element 0 of the int[] at index 0; an
      // empty array would throw here.
      int expected = ((int[]) results[1])[0];
      int actual = ((int[]) results[0])[0];
      if (actual != expected) {
        // On mismatch the array goes to two reflected static methods that take Object[], and their
        // results are gathered before the throw below.
        List<Object> reports = new ArrayList<>();
        Object report;
        try {
          Object[] args = {results};
          report = ((Class) ReflectionHelper.resolveClass(
              15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
              (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9237),
              (android.os.Process.getThreadPriority(0) + 20 >> 6) + 956))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        reports.add(report);
        try {
          Object[] args = {results};
          report = ((Class) ReflectionHelper.resolveClass(
              (ViewConfiguration.getPressedStateDuration() >> 16) + 15,
              (char) (9237 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
              956 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
              .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        reports.add(report);
        // (actual - 1) * actual is always even, so this divides by zero and throws.
        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
      }
      return rootView;
    } catch (Throwable e) {
      // rethrow is typed to return RuntimeException only so this line compiles as a throw; it
      // never returns.
      throw rethrow(e);
    }
  }

  public static FragmentVotecommentActionbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentActionbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view, so bind gets the layout root; attaching needs a
    // non-null parent.
    View root = inflater.inflate(2131624154, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotecommentActionbarBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the error names the first button that is missing.
    missingId: {
      id = R.id.qa;
      Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
