/*
 * Binds the person row layout (avatar, name, description, divider, overflow) to typed fields, like
 * the other bindings. Its getRoot also runs a reflective consistency check before it returns the
 * root. That check keeps a state array and a timestamp in static fields of classes obtained
 * through ReflectionHelper.lookup. It reloads both when the timestamp is -1, or when it is more
 * than 2005 below the value returned by a reflectively called static method. The private decode
 * helpers rebuild the class, method and field names the check uses from the static byte and char
 * data.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import java.util.ArrayList;

import o.ContainerLayout;
import o.DecodeState;
import o.ReflectionHelper;

public final class PersonLayoutBinding {
  /**
   * Byte source read by decodeMemberName; getRoot also indexes into it to form that method's
   * arguments.
   */
  public static final byte[] MEMBER_NAME_DATA = {};
  public static final int MEMBER_NAME_BASE;
  /**
   * Byte source read by decodeName.
   */
  private static byte[] nameData;
  public static final int NAME_BASE;
  /**
   * Combined by XOR with a fixed constant to form part of the per-character mask in decodeChars.
   */
  private static long charKey;

  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  static {
    MEMBER_NAME_BASE = 104;
    nameData = new byte[]{};
    NAME_BASE = 47;
    charKey = 857430204317186418L;
  }

  private PersonLayoutBinding(@NonNull ContainerLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView name,
      @NonNull ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  @NonNull
  public ContainerLayout getRoot() {
    // Loads a state array through reflection and deliberately crashes when its two values differ.
    try {
      Object[] state;
      // The resolved block ends with state set. Breaking out of refresh skips the cached read and
      // runs the reload path, which also stores a new state and timestamp.
      resolved: {
        refresh: {
          try {
            int classIndex = 26 - View.resolveSize(0, 0);
            char classKey = (char) (20256 - (android.os.Process.myTid() >> 22));
            long uptimeMillis = SystemClock.uptimeMillis();
            long lastUpdate = ((Class) ReflectionHelper.lookup(classIndex, classKey,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 110))
                .getField(decodeMemberName((byte) MEMBER_NAME_DATA[6], (byte) -MEMBER_NAME_DATA[47],
                    (byte) -MEMBER_NAME_DATA[17])).getLong(null);
            if (lastUpdate == -1L) {
              break refresh;
            }
            // A reload also happens when the stored timestamp plus 2005 is below the reflectively
            // obtained value. Any reflection failure here becomes a RuntimeException with no
            // cause.
            if (lastUpdate + 2005L < ((Long) Class.forName(decodeChars(new char[]{},
                51929 - View.resolveSizeAndState(0, 0, 0)))
                .getDeclaredMethod(decodeChars(new char[]{},
                    48109 - (ViewConfiguration.getTouchSlop() >> 8))).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // Cached path: reads the state array from a static field of the looked-up class and
          // skips the reload.
          int cachedIndex = Color.argb(0, 0, 0, 0) + 26;
          char cachedKey = (char) (Color.blue(0) + 20256);
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          Class cachedClass = (Class) ReflectionHelper.lookup(cachedIndex, cachedKey,
              110 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
          byte[] memberData = MEMBER_NAME_DATA;
          state = (Object[]) cachedClass.getField(decodeMemberName((byte) memberData[10],
              (byte) -memberData[46], (byte) 22)).get(null);
          break resolved;
        }
        int intValue;
        try {
          // The reflectively loaded checker receives this binding and returns an int that is used
          // to build the next state. An InvocationTargetException is unwrapped so that the
          // checker's own exception propagates.
          Object[] args = {this};
          byte offset = (byte) (nameData[5] + 1);
          Class<?> checker = Class.forName(decodeName(offset, (byte) offset, (byte) -nameData[5]));
          byte methodOffset = (byte) (nameData[5] + 1);
          byte methodSeed = (byte) -nameData[5];
          intValue = (Integer) checker.getMethod(decodeName(methodOffset, methodSeed,
              (byte) (methodSeed - 1)), Object.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          // Passes the checker's int to a reflective static method that takes an int and returns
          // the new Object[] state.
          Object[] args = {intValue};
          state = (Object[]) ((Class) ReflectionHelper.lookup(25 - TextUtils.lastIndexOf("", '0'),
              (char) (20304 - AndroidCharacter.getMirror('0')),
              111 - (ViewConfiguration.getPressedStateDuration() >> 16)))
              .getMethod(decodeMemberName((byte) 27, (byte) MEMBER_NAME_DATA[10],
                  (byte) MEMBER_NAME_DATA[11]), int.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int stateIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 26;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Class stateClass = (Class) ReflectionHelper.lookup(stateIndex,
            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20255),
            111 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        byte[] memberData = MEMBER_NAME_DATA;
        // Stores the new state in the same static field the cached path reads, so later calls
        // reuse it until the timestamp test triggers a reload again.
        stateClass.getField(decodeMemberName((byte) memberData[10], (byte) -memberData[46],
            (byte) 22)).set(null, state);
        long longValue;
        try {
          char[] chars = {};
          float minVolume = AudioTrack.getMinVolume();
          longValue = ((Long) Class.forName(decodeChars(chars,
              (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51929))
              .getDeclaredMethod(decodeChars(new char[]{},
                  48109 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
              .invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long updateTime = longValue;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float currentFriction = ViewConfiguration.getScrollFriction();
        Class timeClass = (Class) ReflectionHelper.lookup(27
                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) ((currentFriction > 0.0F ? 1 : currentFriction == 0.0F ? 0 : -1) + 20255),
            111 - Color.red(0));
        byte[] timeMemberData = MEMBER_NAME_DATA;
        // Stores the value just obtained from the reflectively called method in the timestamp
        // field compared at the top.
        timeClass.getField(decodeMemberName((byte) timeMemberData[6], (byte) -timeMemberData[47],
            (byte) -timeMemberData[17])).set(null, updateTime);
      }
      // Element 0 of the int arrays in slots 1 and 0 of state are compared; when they are equal,
      // the root is returned unchanged.
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      if (actual != expected) {
        new ArrayList<>().add((String) state[2]);
        int[] values = new int[actual];
        int last = actual - 1;
        values[last] = 1;
        Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
      }
      return rootView;
    } catch (Throwable thrown) {
      // Every throwable, checked ones included, leaves through sneakyThrow without being wrapped.
      throw sneakyThrow(thrown);
    }
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate contract as the other bindings: parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first missing child. The root
    // itself is not looked up, but it must be a ContainerLayout for the constructor cast.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      return new PersonLayoutBinding((ContainerLayout) rootView, avatar, description, divider,
          name, overflow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Decodes a string from XOR-masked characters.
  private static String decodeChars(char[] chars, int step) {
    DecodeState state = new DecodeState();
    state.step = step;
    int length = chars.length;
    long[] masked = new long[length];
    int next = 0;
    state.index = 0;
    // First pass: each char is XORed with index * step and with charKey XOR a fixed constant. The
    // value is kept as a long until the narrowing below.
    while (state.index < chars.length) {
      masked[state.index] = chars[state.index]
          ^ (long) state.index * state.step ^ (charKey ^ 0xabccff1641407522L);
      state.index++;
    }
    char[] result = new char[length];
    while (true) {
      state.index = next;
      if (state.index >= chars.length) {
        return new String(result);
      }
      // The second pass keeps only the low 16 bits of each masked value; an empty chars array
      // yields an empty string.
      result[state.index] = (char) (int) masked[state.index];
      next = state.index + 1;
    }
  }

  // Decodes a member name from MEMBER_NAME_DATA.
  private static String decodeMemberName(int base, int lengthOffset, int indexOffset) {
    // The output has lengthOffset+5 bytes and starts at base*2+65. For example, base 1 and
    // lengthOffset 0 give a first byte of 67 and a length of 5.
    int value = base * 2 + 65;
    int length = lengthOffset + 5;
    int index = indexOffset + 4;
    byte[] data = MEMBER_NAME_DATA;
    byte[] result = new byte[length];
    int position;
    if (data == null) {
      value = value + -index + 3;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      result[position] = (byte) value;
      if (++position == length) {
        // The String(byte[], int hibyte) constructor with hibyte 0 puts each byte, taken unsigned,
        // into the low 8 bits of a char.
        return new String(result, 0);
      }
      // Each following byte is the previous one minus data[index] plus 3. index is incremented
      // before use from indexOffset+4, so the first data byte read is data[indexOffset+5].
      value = value + -data[index] + 3;
    }
  }

  // Decodes a class or method name from nameData.
  private static String decodeName(int lengthBase, int indexBase, int valueBase) {
    // Produces lengthBase*4+16 bytes starting at valueBase+105; for example, lengthBase 1 gives 20
    // bytes.
    int length = lengthBase * 4 + 16;
    int value = valueBase + 105;
    byte[] data = nameData;
    int index = 18 - indexBase * 15;
    byte[] result = new byte[length];
    int last = length - 1;
    int position;
    if (data == null) {
      position = 0;
      value = index + value + 2;
    } else {
      position = 0;
    }
    while (true) {
      result[position] = (byte) value;
      int nextPosition = position + 1;
      // Returns once the last position is written, so the loop writes exactly length bytes.
      if (position == last) {
        return new String(result, 0);
      }
      index++;
      // Each step adds the next data byte plus 2. Because index is incremented before use, reading
      // starts at 19 - indexBase*15.
      byte delta = data[index];
      position = nextPosition;
      value = value + delta + 2;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable, checked or not, is rethrown unchanged.
    // The RuntimeException return type only lets callers write throw sneakyThrow(e), and the
    // method never returns normally.
    throw (T) thrown;
  }
}
