/*
 * Represents a splice null command, which carries no payload: writeToParcel writes nothing and
 * createFromParcel returns a fresh instance without reading. The CREATOR's newArray runs a
 * reflective check before it builds an array. It keeps the check's result and a timestamp in
 * static fields of a holder class that it resolves through ClassResolver. When the stored
 * timestamp is -1 or more than 1853 units older than the current reading, newArray re-runs the
 * check with the application context and stores a new result and timestamp. If the first ints of
 * the result's two arrays differ, it gathers two detail values and ends in an exception. Otherwise
 * it returns an empty array of the requested size.
 */
package com.google.android.exoplayer2.metadata.scte35;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import guard.CipherState;
import guard.ClassResolver;

/**
 * Representation of a splice null command.
 */
public final class SpliceNullCommand extends SpliceCommand {

  public static final Parcelable.Creator<SpliceNullCommand> CREATOR =
      new Parcelable.Creator() {

    // Byte table read by decodeReflectionName; two of its entries also supply that decoder's
    // arguments.
    public static final byte[] REFLECTION_NAME_BYTES = {};
    public static final int REFLECTION_NAME_SEED;
    // Delta table read by decodeFieldName when it builds the names of the holder's result field
    // and timestamp field.
    public static final byte[] FIELD_NAME_BYTES;
    public static final int FIELD_NAME_SEED;
    private static byte[] classNameBytes;
    public static final int CLASS_NAME_SEED;
    // Key material for decryptString, which XORs each entry with a constant before use.
    private static int[] cipherKey;

    static {
      REFLECTION_NAME_SEED = 178;
      FIELD_NAME_BYTES = new byte[]{};
      FIELD_NAME_SEED = 182;
      classNameBytes = new byte[]{};
      CLASS_NAME_SEED = 160;
      cipherKey = new int[]{};
    }

    // Re-runs a reflective check when its cached timestamp is unset or stale; differing
    // values in the result end in a deliberate crash.
    @Override
    public Object[] newArray(int size) {
      try {
        Object[] checkResult;
        obtained: {
          byte stampArg0;
          byte stampArg1;
          byte stampArg2;
          reload: {
            try {
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              // In normal conditions these arguments evaluate to 12, 39694 and 137, because a
              // positive thread time gives 1 + 11 and getPackedPositionChild(0L) gives -1. The
              // other three holder lookups reach the same values, so all four resolve one class.
              Class holder = (Class) ClassResolver.resolveClass((currentThreadTimeMillis < -1L ? -1
                  : currentThreadTimeMillis == -1L ? 0 : 1) + 11,
                  (char) (39694 - (android.os.Process.myPid() >> 22)),
                  136 - ExpandableListView.getPackedPositionChild(0L));
              stampArg0 = (byte) 1;
              stampArg1 = (byte) stampArg0;
              stampArg2 = (byte) (stampArg1 - 1);
              // The arguments 1, 1, 0 select the timestamp field, so decodeFieldName builds a
              // 5-byte name read from index 7. The same three bytes are used again when the new
              // timestamp is written back.
              long lastCheck = holder.getField(decodeFieldName(stampArg0, stampArg1, stampArg2)).getLong(null);
              // -1 marks a timestamp that was never set, so the check has to run.
              if (lastCheck == -1L) {
                break reload;
              }
              if (lastCheck + 1853L < ((Long) Class.forName(decryptString(new int[]{}, 21 - (byte) KeyEvent.getModifierMetaStateMask()))
                  .getDeclaredMethod(decryptString(new int[]{},
                  63 - AndroidCharacter.getMirror('0'))).invoke(null)).longValue()) {
                break reload;
              }
            } catch (Exception e) {
              // Any reflective failure here becomes a RuntimeException without a cause.
              throw new RuntimeException();
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            Class holder = (Class) ClassResolver.resolveClass(12
                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (char) (39694 - TextUtils.getOffsetBefore("", 0)), KeyEvent.keyCodeFromString("") + 137);
            byte nameArg0 = (byte) 0;
            byte nameArg1 = (byte) nameArg0;
            // Here the stored result is still fresh and is reused. The arguments 0, 0, 1 build a
            // 4-byte field name read from index 4.
            checkResult = (Object[]) holder.getField(decodeFieldName(nameArg0, nameArg1, (byte) (nameArg1 + 1))).get(null);
            break obtained;
          }
          int[] encrypted = {};
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          Context context = (Context) Class.forName(decryptString(encrypted,
              (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 25))
              .getMethod(decryptString(new int[]{},
              ExpandableListView.getPackedPositionGroup(0L) + 18)).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          // If no context is available, newArray returns an array without checking and updates
          // neither stored field.
          if (context == null) {
            return newSpliceNullCommandArray(size);
          }
          try {
            // The argument order matches the lookup's parameter types: the context, then the
            // requested size and 4 as ints.
            Object[] args = new Object[3];
            args[2] = 4;
            args[1] = size;
            args[0] = context;
            byte classArg0 = (byte) REFLECTION_NAME_BYTES[9];
            byte classArg1 = (byte) classArg0;
            Class<?> checker = Class.forName(decodeReflectionName(classArg0, classArg1, (byte) classArg1));
            byte methodArg0 = (byte) REFLECTION_NAME_BYTES[5];
            byte methodArg1 = (byte) methodArg0;
            checkResult = (Object[]) checker.getMethod(decodeReflectionName(methodArg0, methodArg1, (byte) methodArg1),
                Class.forName(decodeParameterClassName()), int.class, int.class).invoke(null, args);
          } catch (Throwable e) {
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException,
            // so the cause is unwrapped and the target's own exception is rethrown.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class holder = (Class) ClassResolver.resolveClass(Color.rgb(0, 0, 0) + 16777228,
              (char) (KeyEvent.getDeadChar(0, 0) + 39694),
              (android.os.Process.getThreadPriority(0) + 20 >> 6) + 137);
          byte nameArg0 = (byte) 0;
          byte nameArg1 = (byte) nameArg0;
          holder.getField(decodeFieldName(nameArg0, nameArg1, (byte) (nameArg1 + 1))).set(null, checkResult);
          long longValue;
          try {
            longValue = ((Long) Class.forName(decryptString(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 22))
                .getDeclaredMethod(decryptString(new int[]{}, TextUtils.indexOf("", "") + 15))
                .invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long now = longValue;
          ((Class) ClassResolver.resolveClass(12 - Color.blue(0),
              (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 39694),
              136 - TextUtils.indexOf("", '0', 0, 0))).getField(decodeFieldName(stampArg0, stampArg1, stampArg2)).set(null, now);
        }
        // Only element 0 of the two int arrays is compared. Element 1 holds the expected value and
        // element 0 the actual one.
        int expected = ((int[]) checkResult[1])[0];
        int actual = ((int[]) checkResult[0])[0];
        if (actual != expected) {
          List list = new ArrayList<>();
          Object firstDetail;
          try {
            Object[] args = {checkResult};
            firstDetail = ((Class) ClassResolver.resolveClass(View.combineMeasuredStates(0, 0) + 15,
                (char) (9237 - TextUtils.getCapsMode("", 0, 0)), 955 - TextUtils.indexOf("", '0', 0, 0)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(firstDetail);
          Object secondDetail;
          try {
            Object[] args = {checkResult};
            secondDetail = ((Class) ClassResolver.resolveClass(15
                - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (9237 - KeyEvent.keyCodeFromString("")), 955 - TextUtils.indexOf("", '0', 0)))
                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(secondDetail);
          // The divisor is always zero, so this throws.
          Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
        }
        // This line is reached only when the check matched or the context was missing.
        return newSpliceNullCommandArray(size);
      } catch (Throwable undeclared) {
        // rethrowUnchecked lets checked exceptions from reflection escape without newArray
        // declaring them.
        throw rethrowUnchecked(undeclared);
      }
    }

    @Override
    public SpliceNullCommand createFromParcel(Parcel in) {
      // Nothing needs to be read, because writeToParcel writes nothing.
      return new SpliceNullCommand();
    }

    // Every slot in the returned array is null.
    public SpliceNullCommand[] newSpliceNullCommandArray(int i) {
      return new SpliceNullCommand[i];
    }

    // Decrypts a string with a 16-round Feistel block cipher keyed by cipherKey.
    private static String decryptString(int[] data, int length) {
      // Each pair of ints in data forms one 64-bit block of two 32-bit halves. The output holds
      // two chars per int and is cut to length chars, so length must not exceed 2 * data.length.
      CipherState state = new CipherState();
      char[] block = new char[4];
      char[] out = new char[data.length << 1];
      int[] key = cipherKey;
      if (key != null) {
        int keyLength = key.length;
        int[] decoded = new int[keyLength];
        for (int k = 0; k < keyLength; k++) {
          // The mask is narrowed to int, so each key word is XORed with the mask's low 32 bits.
          decoded[k] = (int) (key[k] ^ 0x3aa80b0f629f5588L);
        }
        key = decoded;
      }
      // The schedule is cloned because advanceKey changes it in place; cipherKey stays the same
      // across calls.
      int[] schedule = (int[]) key.clone();
      state.index = 0;
      while (state.index < data.length) {
        block[0] = (char) (data[state.index] >> 16);
        block[1] = (char) data[state.index];
        block[2] = (char) (data[state.index + 1] >> 16);
        block[3] = (char) data[state.index + 1];
        state.left = (block[0] << 16) + block[1];
        state.right = (block[2] << 16) + block[3];
        // The schedule advances before and after each block, so a block's plaintext depends on its
        // position in data as well as on the key.
        CipherState.advanceKey(schedule);
        for (int round = 0; round < 16; round++) {
          // Each of the 16 rounds mixes schedule[round] into the left half. The right half takes
          // the round function of that value, and the halves then swap.
          state.left ^= schedule[round];
          state.right = CipherState.roundFunction(state.left)
              ^ state.right;
          int swap = state.left;
          state.left = state.right;
          state.right = swap;
        }
        // This swap undoes the final round's swap. Schedule words 16 and 17 are then XORed in as
        // output whitening.
        int swapped = state.left;
        state.left = state.right;
        state.right = swapped;
        state.right ^= schedule[16];
        state.left ^= schedule[17];
        int finalLeft = state.left;
        int finalRight = state.right;
        block[0] = (char) (state.left >>> 16);
        block[1] = (char) state.left;
        block[2] = (char) (state.right >>> 16);
        block[3] = (char) state.right;
        CipherState.advanceKey(schedule);
        out[state.index << 1] = block[0];
        out[(state.index << 1) + 1] = block[1];
        out[(state.index << 1) + 2] = block[2];
        out[(state.index << 1) + 3] = block[3];
        state.index += 2;
      }
      return new String(out, 0, length);
    }

    // Rebuilds a field name from the byte deltas in FIELD_NAME_BYTES.
    private static String decodeFieldName(short length, int start, byte offset) {
      // The output has length + 4 bytes. The first byte is start * 5 + 114, and each later byte
      // adds the next delta minus 2, read from position 7 - offset * 3 onward.
      int value = start * 5 + 114;
      int count = length + 4;
      byte[] data = FIELD_NAME_BYTES;
      int pos = 7 - offset * 3;
      byte[] out = new byte[count];
      int idx = -1;
      int last = count - 1;
      if (data == null) {
        value = last + pos - 2;
        pos++;
        idx = -1;
      }
      while (true) {
        idx++;
        out[idx] = (byte) value;
        if (idx == last) {
          return new String(out, 0);
        }
        byte delta = data[pos];
        pos++;
        value = value + delta - 2;
      }
    }

    // Rebuilds a class or method name from the byte deltas in REFLECTION_NAME_BYTES.
    private static String decodeReflectionName(byte offset, byte length, int start) {
      // The output has 31 - length * 7 bytes and begins at start * 34 + 65. Each later byte
      // subtracts the next table byte plus 2, and pos advances before each read, so reading starts
      // one past 26 - offset * 23.
      int count = 31 - length * 7;
      byte[] data = REFLECTION_NAME_BYTES;
      int pos = 26 - offset * 23;
      int value = start * 34 + 65;
      byte[] out = new byte[count];
      int last = count - 1;
      int idx;
      if (data == null) {
        int lastCopy;
        last = lastCopy = last;
        idx = 0;
        value = pos + -lastCopy - 2;
      } else {
        idx = 0;
      }
      while (true) {
        pos++;
        out[idx] = (byte) value;
        if (idx == last) {
          return new String(out, 0);
        }
        idx++;
        value = value + -data[pos] - 2;
      }
    }

    // Rebuilds the class name of the checker's first parameter from classNameBytes.
    private static String decodeParameterClassName() {
      byte[] data = classNameBytes;
      // The name is always 23 bytes, and deltas are read from index 4. Each byte is the previous
      // one minus the delta minus 8.
      byte[] out = new byte[23];
      int pos = 4;
      int value;
      int idx;
      if (data == null) {
        int nextPos = 4;
        nextPos++;
        idx = 0;
        value = 23 - pos - 8;
        pos = nextPos;
      } else {
        value = 97;
        idx = 0;
      }
      while (true) {
        int next = idx + 1;
        out[idx] = (byte) value;
        if (next == 23) {
          return new String(out, 0);
        }
        byte delta = data[pos];
        pos++;
        idx = next;
        value = value - delta - 8;
      }
    }

    // Throws any throwable without declaring it.
    private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Generic erasure turns this cast into a cast to Throwable, so any throwable passes through
      // unchanged. The RuntimeException return type lets callers write throw at the call site.
      throw (T) thrown;
    }
  };

  /**
   * Nothing is written, which matches createFromParcel reading nothing.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Do nothing.
  }

}
