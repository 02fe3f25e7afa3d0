/*
 * Shows a full-screen, frameless loading dialog with a title, an optional indeterminate mode and a
 * translated cancel button, and keeps a cancellation flag across recreation. Before any of that,
 * onCreate runs five checks through reflection. Each check reads a timestamp and a result array
 * from static fields of a located class, and recomputes and stores both when the timestamp is
 * stale. It then compares the result's actual and expected ints and throws on mismatch. Class,
 * method and field names come from the private decode helpers at the end, which rebuild strings
 * from the static tables. Callers build the arguments with loadingArgs, and the getters read them
 * back.
 */
package com.prirero.android.fragments;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import o.CancelClickListener;
import internal.CheckFailure;
import internal.ClassLocator;
import internal.Counter;
import internal.ErrorReporter;
import internal.LoadingView;
import internal.Translations;

/**
 * A DialogFragment whose arguments must come from loadingArgs; cancellationTracker is the only
 * state it writes to the saved-instance bundle.
 */
public class LoadingFragment extends DialogFragment
{

   /**
    * Assigned in onCreateView and replaced each time the view is recreated; null before the first
    * view exists.
    */
   private LoadingView view;

   public static final int seedOne = 17;
   /**
    * Assigned once in the static block below; decodeKeyString walks its entries as running
    * differences, and many call sites also pass single entries as arguments.
    */
   public static final byte[] keyBytes;
   /**
    * Only used as a base for decodeKeyString arguments, as keyLength - 4 and keyLength + 5.
    */
   public static final int keyLength = 41;

   static {
      keyBytes = new byte[] {};
   }

   /**
    * Set by requestDownloadingCancellation and saved in onSaveInstanceState; onCreate replaces the
    * object with the restored instance, so code must read the field again after a restore instead
    * of holding the earlier object.
    */
   private AtomicBoolean cancellationTracker = new AtomicBoolean();

   /**
    * Its private constructor means only code inside LoadingFragment can create one, here through
    * getNavDoc.
    */
   static class LoadingNavDoc extends NavDoc
   {

      private LoadingNavDoc() {
      }

      @Override
      public NavDirectionsType getNavDirectionsType()
      {
         return NavDirectionsType.LoadingNav;
      }

      private static final long serialVersionUID = 2639269733428217284L;
   }


   /**
    * Runs the five checks in order before super.onCreate, so a failing check stops the fragment
    * before its style or saved state is applied. Every Throwable, including checked ones rethrown
    * from the reflective blocks, reaches rethrow at the end, which lets it leave this method
    * without a throws clause.
    */
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      try {
         // Both names are decoded once and reused for every freshness test and timestamp write
         // below; the named static method must return a boxed Long, because each call site casts
         // the result to Long.
         String className = decodeCharString(new byte[] {}, true, new int[] {});
         String methodName = decodeCharString(new byte[] {}, false, new int[] {});

         // Each check reuses its cached result unless it is missing or stale
         Object[] firstResult;
         boolean firstCached;
         try {
            // The locate arguments mix constants with platform values; getDoubleTapTimeout() >> 16
            // is 0 for any timeout below 65536, giving a first argument of 3.
            long lastTime = ((Class<?>) ClassLocator.locate((ViewConfiguration.getDoubleTapTimeout() >> 16) + 3,
                  (char) (View.resolveSize(0, 0) + 40395), TextUtils.getCapsMode("", 0, 0) + 99))
                  .getField(decodeKeyString((byte) (keyLength - 4), keyBytes[17], keyBytes[30])).getLong(null);
            // The stored time counts as fresh when it is not -1 and lies within 1900 units of the
            // current value: with 5000 stored, a current 6900 reuses the result, while 6901
            // recomputes it.
            firstCached = lastTime != -1L && lastTime + 1900L
                  >= ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
         } catch (Exception e) {
            // The caught exception is dropped, so a failure in this lookup surfaces only as a
            // RuntimeException with no message or cause.
            throw new RuntimeException();
         }
         if (firstCached) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // On a hit the stored array is used as is and the timestamp is not touched, so the
            // window runs from the last recomputation, not the last read. The sign test on
            // uptimeMillis yields 1 for a positive clock, giving 40395.
            firstResult = (Object[]) ((Class<?>) ClassLocator.locate(TextUtils.lastIndexOf("", '0') + 4,
                  (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 40394),
                  (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 99))
                  .getField(decodeKeyString((byte) (keyLength + 5), (byte) 30, keyBytes[15])).get(null);
         } else {
            Object checker;
            try {
               // On a miss, a located class is instantiated through its no-argument constructor
               // and the instance is handed to the check method below.
               checker = ((Class<?>) ClassLocator.locate(11 - TextUtils.indexOf("", '0', 0),
                     (char) (6040 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), View.resolveSize(0, 0) + 170))
                     .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
               // Reflection wraps exceptions from the constructor in an InvocationTargetException;
               // rethrowing its cause lets the underlying exception reach the outer handler, and
               // an exception without a cause is rethrown unchanged.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int firstValue;
            try {
               // The method is invoked with a null receiver, so it must be static; it takes one
               // parameter of a second located class and must return an Integer.
               Object[] args = {checker};
               Class<?> checkClass = (Class<?>) ClassLocator.locate(3 - (ViewConfiguration.getScrollBarSize() >> 8),
                     (char) (40394 - android.os.Process.getGidForName("")),
                     TextUtils.lastIndexOf("", '0', 0) + 100);
               byte selector = (byte) 54;
               firstValue = (Integer) checkClass.getMethod(decodeKeyString(selector, (byte) (selector - 1), keyBytes[63]),
                     (Class<?>) ClassLocator.locate(Color.alpha(0) + 9,
                           (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 17796),
                           TextUtils.getCapsMode("", 0, 0) + 102)).invoke(null, args);
            } catch (Throwable e) {
               // Same unwrapping as for the constructor, applied to exceptions thrown by the
               // invoked method.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // Layout shared by every check's result: slot 0 is a one-element int array holding the
            // actual value, slot 1 one holding the expected value. Here actual is fixed at 0, so
            // the check passes only if the method returned 0; a return of 7 compares 0 with 7 and
            // fails.
            firstResult = new Object[] {new int[1], new int[1]};
            ((int[]) firstResult[0])[0] = 0;
            ((int[]) firstResult[1])[0] = firstValue;
            // The result is stored before the timestamp, so a later call inside the window finds
            // both fields set. getMaximumDrawingCacheSize() >> 24 adds 0 for any size below
            // 16777216.
            int firstIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ((Class<?>) ClassLocator.locate(firstIndex,
                  (char) (40396 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 99))
                  .getField(decodeKeyString((byte) (keyLength + 5), (byte) 30, keyBytes[15])).set(null, firstResult);
            // The time is taken after the result is computed, so the window starts when the result
            // is stored, not when the check began.
            long firstTime;
            try {
               firstTime = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ((Class<?>) ClassLocator.locate(View.MeasureSpec.getMode(0) + 3,
                  (char) (40396 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                  100 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                  .getField(decodeKeyString((byte) (keyLength - 4), keyBytes[17], keyBytes[30])).set(null, firstTime);
         }
         // This comparison runs on both paths, so a cached result is checked again on every
         // onCreate.
         int firstExpected = ((int[]) firstResult[1])[0];
         int firstActual = ((int[]) firstResult[0])[0];
         if (firstActual != firstExpected) {
            // The CheckFailure object is created and not kept, so any effect it has comes from its
            // constructor. Unboxing the null Integer on the next line throws NullPointerException
            // before makeText runs, ending onCreate.
            new CheckFailure(firstActual, firstExpected, 4096);
            Toast.makeText(null, firstActual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
         }

         // secondResult is read only while secondReady stays true, which holds on the cached path
         // and whenever a Context was found.
         Object[] secondResult = null;
         boolean secondReady = true;
         boolean secondCached;
         try {
            long lastTime = ((Class<?>) ClassLocator.locate((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26,
                  (char) (20256 - KeyEvent.keyCodeFromString("")),
                  111 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                  .getField(decodeKeyString((byte) (keyLength - 4), keyBytes[17], keyBytes[30])).getLong(null);
            // Same freshness rule as the first check, with a window of 1947 units.
            secondCached = lastTime != -1L && lastTime + 1947L
                  >= ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
         } catch (Exception e) {
            throw new RuntimeException();
         }
         if (secondCached) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            secondResult = (Object[]) ((Class<?>) ClassLocator.locate(
                  27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                  (char) (TextUtils.indexOf("", "", 0) + 20256), View.resolveSizeAndState(0, 0, 0) + 111))
                  .getField(decodeKeyString(keyBytes[30], keyBytes[9], (byte) -keyBytes[3])).get(null);
         } else {
            // A Context is fetched from a static no-argument method and narrowed to its
            // application context. With no Context this check is skipped entirely, both its cache
            // update and its comparison.
            Context context = (Context) Class.forName(decodeCharString(new byte[] {}, true, new int[] {}))
                  .getMethod(decodeCharString(null, true, new int[] {}))
                  .invoke(null, (Object[]) null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            if (context == null) {
               secondReady = false;
            } else {
               int secondValue;
               try {
                  // The fragment itself is the single Object argument; the returned Integer
                  // becomes the int argument of the check method below.
                  Object[] args = {this};
                  secondValue = ((Integer) Class.forName(decodeWriteString(seedTwo[9], (byte) (fragmentOffset + 2),
                        seedTwo[25]))
                        .getMethod(decodeWriteString(seedTwo[9], (byte) -seedTwo[3], seedTwo[9]), Object.class)
                        .invoke(null, args)).intValue();
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  // The array follows the Context, int parameter order of the method looked up
                  // below; the int is boxed into the array and unboxed again by invoke.
                  Object[] args = new Object[2];
                  args[1] = secondValue;
                  args[0] = context;
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  // The sign of the scroll friction is added to 25, giving 26 for a positive
                  // friction.
                  Class<?> checkClass = (Class<?>) ClassLocator.locate((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 25,
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20256),
                        ExpandableListView.getPackedPositionChild(0L) + 112);
                  byte selector = (byte) 54;
                  secondResult = (Object[]) checkClass.getMethod(decodeKeyString(selector, (byte) (selector - 1),
                        keyBytes[63]), Context.class, int.class).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               ((Class<?>) ClassLocator.locate((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26,
                     (char) (20256 - Color.argb(0, 0, 0, 0)), 111 - TextUtils.indexOf("", "", 0, 0)))
                     .getField(decodeKeyString(keyBytes[30], keyBytes[9], (byte) -keyBytes[3])).set(null, secondResult);
               // As in the first check, the timestamp is written after the result, using the same
               // name triple that was read above.
               long secondTime;
               try {
                  secondTime = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               ((Class<?>) ClassLocator.locate(27 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                     (char) (20255 - (byte) KeyEvent.getModifierMetaStateMask()),
                     111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                     .getField(decodeKeyString((byte) (keyLength - 4), keyBytes[17], keyBytes[30])).set(null, secondTime);
            }
         }
         if (secondReady) {
            int secondExpected = ((int[]) secondResult[1])[0];
            int secondActual = ((int[]) secondResult[0])[0];
            if (secondActual != secondExpected) {
               new CheckFailure(secondActual, secondExpected, 512);
               // Every mismatch ends in an exception. For 0, new int[0] leaves lastIndex at -1 and
               // the store throws ArrayIndexOutOfBoundsException. A negative value fails at
               // allocation with NegativeArraySizeException. For positive n, n * (n - 1) is even,
               // so the read index is 0 - 1 = -1 and throws.
               int[] values = new int[secondActual];
               int lastIndex = secondActual - 1;
               values[lastIndex] = 1;
               Toast.makeText(null, values[secondActual * lastIndex % 2 - 1], Toast.LENGTH_LONG).show();
            }
         }

         Object[] thirdResult = null;
         boolean thirdReady = true;
         boolean thirdCached;
         byte thirdSelector;
         byte thirdSelectorLow;
         try {
            int thirdIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26;
            char thirdKey = (char) (20256 - (ViewConfiguration.getPressedStateDuration() >> 16));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Class<?> checkClass = (Class<?>) ClassLocator.locate(thirdIndex, thirdKey,
                  (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 110);
            // thirdSelector and thirdSelectorLow are assigned in this try block and reused by the
            // fourth check, so that check depends on this block completing.
            thirdSelector = (byte) 54;
            thirdSelectorLow = (byte) (thirdSelector - 1);
            long lastTime = checkClass.getField(decodeKeyString(thirdSelector, thirdSelectorLow, keyBytes[63]))
                  .getLong(null);
            // Same freshness rule, with a window of 1875 units.
            thirdCached = lastTime != -1L && lastTime + 1875L
                  >= ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
         } catch (Exception e) {
            throw new RuntimeException();
         }
         if (thirdCached) {
            int thirdIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 26;
            long uptimeMillis = SystemClock.uptimeMillis();
            thirdResult = (Object[]) ((Class<?>) ClassLocator.locate(thirdIndex,
                  (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20255),
                  111 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                  .getField(decodeKeyString(keyBytes[9], (byte) -keyBytes[62], (byte) 28)).get(null);
         } else {
            // Same Context lookup as the second check; a missing Context skips this check and its
            // cache update.
            Context context = (Context) Class.forName(decodeCharString(new byte[] {}, true, new int[] {}))
                  .getMethod(decodeCharString(null, true, new int[] {}))
                  .invoke(null, (Object[]) null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            if (context == null) {
               thirdReady = false;
            } else {
               int thirdValue;
               try {
                  Object[] args = {this};
                  thirdValue = ((Integer) Class.forName(decodeWriteString(seedTwo[9], (byte) (fragmentOffset + 2),
                        seedTwo[25]))
                        .getMethod(decodeWriteString(seedTwo[9], (byte) -seedTwo[3], seedTwo[9]), Object.class)
                        .invoke(null, args)).intValue();
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] args = new Object[2];
                  args[1] = thirdValue;
                  args[0] = context;
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  // currentThreadTimeMillis is compared with -1 rather than 0, giving 1 and an
                  // index of 26 for any value above -1.
                  int thirdIndex = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 25;
                  char thirdKey = (char) (20256 - Color.alpha(0));
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  // The method takes Context then int and returns the result array directly.
                  thirdResult = (Object[]) ((Class<?>) ClassLocator.locate(thirdIndex, thirdKey,
                        112 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                        .getMethod(decodeKeyString((byte) (keyLength + 5), (byte) 30, keyBytes[15]), Context.class,
                              int.class)
                        .invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so the index is
               // 26.
               int thirdIndex = 26 - View.resolveSize(0, 0);
               float maxVolume = AudioTrack.getMaxVolume();
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               ((Class<?>) ClassLocator.locate(thirdIndex,
                     (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20255),
                     (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 110))
                     .getField(decodeKeyString(keyBytes[9], (byte) -keyBytes[62], (byte) 28)).set(null, thirdResult);
               long thirdTime;
               try {
                  thirdTime = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               ((Class<?>) ClassLocator.locate(Color.argb(0, 0, 0, 0) + 26,
                     (char) ((ViewConfiguration.getTouchSlop() >> 8) + 20256),
                     111 - TextUtils.getCapsMode("", 0, 0)))
                     .getField(decodeKeyString(thirdSelector, thirdSelectorLow, keyBytes[63])).set(null, thirdTime);
            }
         }
         if (thirdReady) {
            int thirdExpected = ((int[]) thirdResult[1])[0];
            int thirdActual = ((int[]) thirdResult[0])[0];
            if (thirdActual != thirdExpected) {
               new CheckFailure(thirdActual, thirdExpected, 4);
               // The product of two consecutive ints is always even, overflow included, so
               // (thirdActual - 1) * thirdActual % 2 is 0 and the division throws
               // ArithmeticException before the toast is built.
               Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), Toast.LENGTH_SHORT).show();
            }
         }

         // No ready flag is needed here: this check uses no Context, so either path always yields
         // a result.
         Object[] fourthResult;
         boolean fourthCached;
         try {
            Class<?> checkClass = (Class<?>) ClassLocator.locate(26 - (ViewConfiguration.getScrollBarSize() >> 8),
                  (char) (android.os.Process.getGidForName("") + 20257),
                  android.os.Process.getGidForName("") + 112);
            long lastTime = checkClass.getField(decodeKeyString((byte) (keyLength + 5), (byte) 30, keyBytes[15]))
                  .getLong(null);
            fourthCached = lastTime != -1L && lastTime + 1919L
                  >= ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
         } catch (Exception e) {
            throw new RuntimeException();
         }
         if (fourthCached) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            fourthResult = (Object[]) ((Class<?>) ClassLocator.locate((packedPositionForGroup < 0L ? -1
                  : packedPositionForGroup == 0L ? 0 : 1) + 26, (char) (Color.alpha(0) + 20256),
                  111 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                  .getField(decodeKeyString(thirdSelector, (byte) 83, keyBytes[9])).get(null);
         } else {
            int fourthValue;
            try {
               Object[] args = {this};
               fourthValue = ((Integer) Class.forName(decodeWriteString(seedTwo[9], (byte) (fragmentOffset + 2),
                     seedTwo[25]))
                     .getMethod(decodeWriteString(seedTwo[9], (byte) -seedTwo[3], seedTwo[9]), Object.class)
                     .invoke(null, args)).intValue();
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               // The check method takes only the int value produced above.
               Object[] args = {fourthValue};
               fourthResult = (Object[]) ((Class<?>) ClassLocator.locate(android.os.Process.getGidForName("") + 27,
                     (char) (TextUtils.indexOf("", "") + 20256), 111 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                     .getMethod(decodeKeyString(keyBytes[9], (byte) -keyBytes[62], (byte) 28), int.class)
                     .invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            ((Class<?>) ClassLocator.locate(26 - Color.blue(0),
                  (char) (KeyEvent.normalizeMetaState(0) + 20256), 111 - Drawable.resolveOpacity(0, 0)))
                  .getField(decodeKeyString(thirdSelector, (byte) 83, keyBytes[9])).set(null, fourthResult);
            long fourthTime;
            try {
               fourthTime = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            ((Class<?>) ClassLocator.locate(26 - View.MeasureSpec.makeMeasureSpec(0, 0),
                  (char) (20256 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                  (ViewConfiguration.getWindowTouchSlop() >> 8) + 111))
                  .getField(decodeKeyString((byte) (keyLength + 5), (byte) 30, keyBytes[15])).set(null, fourthTime);
         }
         int fourthExpected = ((int[]) fourthResult[1])[0];
         int fourthActual = ((int[]) fourthResult[0])[0];
         if (fourthActual != fourthExpected) {
            // Slot 2 of this check's result is cast to String, so a value of another type throws
            // ClassCastException; the list itself is not kept.
            new ArrayList<>().add((String) fourthResult[2]);
            // Same ending as the second check: the array is indexed at -1, or allocation fails for
            // a negative size.
            int[] values = new int[fourthActual];
            int lastIndex = fourthActual - 1;
            values[lastIndex] = 1;
            Toast.makeText(null, values[fourthActual * lastIndex % 2 - 1], Toast.LENGTH_LONG).show();
         }

         Object[] fifthResult = null;
         boolean fifthReady = true;
         boolean fifthCached;
         try {
            Class<?> checkClass = (Class<?>) ClassLocator.locate(Drawable.resolveOpacity(0, 0) + 12,
                  (char) (View.getDefaultSize(0, 0) + 39694), TextUtils.getCapsMode("", 0, 0) + 137);
            long lastTime = checkClass.getField(decodeKeyString(keyBytes[9], (byte) -keyBytes[62], (byte) 28))
                  .getLong(null);
            // Same freshness rule, with a window of 2038 units.
            fifthCached = lastTime != -1L && lastTime + 2038L
                  >= ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
         } catch (Exception e) {
            throw new RuntimeException();
         }
         if (fifthCached) {
            float minVolume = AudioTrack.getMinVolume();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // AudioTrack.getMinVolume returns 0.0, so the index is 12.
            fifthResult = (Object[]) ((Class<?>) ClassLocator.locate((minVolume > 0.0F ? 1
                  : minVolume == 0.0F ? 0 : -1) + 12,
                  (char) (39695 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                  137 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                  .getField(decodeKeyString(keyBytes[30], keyBytes[9], (byte) -keyBytes[3])).get(null);
         } else {
            Context context = (Context) Class.forName(decodeCharString(new byte[] {}, true, new int[] {}))
                  .getMethod(decodeCharString(null, true, new int[] {}))
                  .invoke(null, (Object[]) null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            if (context == null) {
               fifthReady = false;
            } else {
               int fifthValue;
               try {
                  Object[] args = {this};
                  fifthValue = ((Integer) Class.forName(decodeWriteString(seedTwo[9], (byte) (fragmentOffset + 2),
                        seedTwo[25]))
                        .getMethod(decodeWriteString(seedTwo[9], (byte) -seedTwo[3], seedTwo[9]), Object.class)
                        .invoke(null, args)).intValue();
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  // Three arguments, the Context, the value and a fixed 4, match the parameter
                  // list looked up below; its first parameter type is a class loaded by name,
                  // which must accept the Context.
                  Object[] args = new Object[3];
                  args[2] = 4;
                  args[1] = fifthValue;
                  args[0] = context;
                  // One emptyBytes entry is passed as all three decodeDataString arguments, for
                  // both the class and the method name.
                  byte classSelector = emptyBytes[9];
                  Class<?> checkClass = Class.forName(decodeDataString(classSelector, classSelector, classSelector));
                  byte methodSelector = emptyBytes[5];
                  fifthResult = (Object[]) checkClass.getMethod(decodeDataString(methodSelector, methodSelector,
                        methodSelector),
                        Class.forName(decodeWriteString(seedTwo[25], seedTwo[7], (byte) -seedTwo[32])), int.class,
                        int.class).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               int fifthIndex = 12 - TextUtils.getCapsMode("", 0, 0);
               float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               float scrollFriction = ViewConfiguration.getScrollFriction();
               ((Class<?>) ClassLocator.locate(fifthIndex,
                     (char) (39694 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                     138 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                     .getField(decodeKeyString(keyBytes[30], keyBytes[9], (byte) -keyBytes[3])).set(null, fifthResult);
               long fifthTime;
               try {
                  fifthTime = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
               // convertQuartSecToDecDegrees(0) is 0.0, so the index is 12.
               int timeIndex = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 12;
               char timeKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 39694);
               long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
               ((Class<?>) ClassLocator.locate(timeIndex, timeKey,
                     138 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                     .getField(decodeKeyString(keyBytes[9], (byte) -keyBytes[62], (byte) 28)).set(null, fifthTime);
            }
         }
         if (fifthReady) {
            int fifthExpected = ((int[]) fifthResult[1])[0];
            int fifthActual = ((int[]) fifthResult[0])[0];
            if (fifthActual != fifthExpected) {
               List<Object> details = new ArrayList<>();
               Object firstDetail;
               try {
                  // The result array is wrapped as the single element of args, so invoke passes it
                  // as one Object[] argument instead of spreading its slots into separate
                  // arguments.
                  Object[] args = {fifthResult};
                  int detailIndex = 15 - TextUtils.getOffsetAfter("", 0);
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  firstDetail = ((Class<?>) ClassLocator.locate(detailIndex,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9236),
                        Color.argb(0, 0, 0, 0) + 956)).getMethod("RemoteActionCompatParcelizer", Object[].class)
                        .invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               // The two details are collected, but the list is not read again before the unboxing
               // below throws NullPointerException.
               details.add(firstDetail);
               Object secondDetail;
               try {
                  Object[] args = {fifthResult};
                  secondDetail = ((Class<?>) ClassLocator.locate(15 - TextUtils.indexOf("", "", 0, 0),
                        (char) (KeyEvent.keyCodeFromString("") + 9237),
                        956 - (ViewConfiguration.getEdgeSlop() >> 16)))
                        .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               details.add(secondDetail);
               Toast.makeText(null, fifthActual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }
         }

         // Platform setup runs only after every check has passed or been skipped.
         super.onCreate(savedInstanceState);
         // setStyle must come before onCreateDialog, which the fragment calls later, so the
         // frameless fullscreen theme applies to the dialog built there.
         setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
         if (savedInstanceState != null) {
            // Restores the flag saved under the same key in onSaveInstanceState, replacing the
            // object created at field initialization.
            cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable("cancellation_tracker");
         }
      } catch (Throwable thrown) {
         // rethrow never returns; the throw keyword only tells the compiler this path ends.
         throw rethrow(thrown);
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState)
   {
      // The title feature must be requested before the dialog receives content, which the fragment
      // supplies after this method returns.
      Dialog dude = super.onCreateDialog(savedInstanceState);
      dude.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dude.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
      return dude;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // attachToRoot is false because the fragment returns this view and the dialog becomes its
      // parent.
      ViewGroup snowploughs = (ViewGroup) inflater.inflate(R.layout.loading_fragment, container, false);
      // Title and indeterminate mode are read back from the arguments through the view's fragment
      // reference, so arguments must be set before the view is created.
      LoadingView flub = new LoadingView(this, getNavDoc(), snowploughs);
      view = flub;

      flub.setIndeterminate(flub.fragment.isIndeterminate());
      flub.binding.title.setText(flub.fragment.getLoadingTitle());
      flub.binding.cancelButton.setText(Translations.getInstance()
                                      .translate("general.cancel"));
      flub.binding.cancelButton.setOnClickListener(new CancelClickListener(flub));
      return snowploughs;
   }

   @Override
   public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      // The key must match the one read in onCreate.
      outState.putSerializable("cancellation_tracker", cancellationTracker);
   }

   public NavDoc getNavDoc()
   {
      // Builds a new instance on each call; nothing is cached.
      return new LoadingNavDoc();
   }

   public void removeSelf()
   {
      try {
         // dismiss can throw, for example after the state is saved; such exceptions are reported
         // instead of propagated.
         dismiss();
      } catch (Exception e) {
         ErrorReporter.report(e);
      }
   }

   public void requestDownloadingCancellation()
   {
      // Only raises the flag; the dialog stays open until removeSelf or another dismissal.
      cancellationTracker.set(true);
   }

   public static Bundle loadingArgs(boolean indeterminate)
   {
      // Delegates with a null title, which getLoadingTitle returns unchanged.
      return loadingArgs(indeterminate, null);
   }

   public static Bundle loadingArgs(boolean indeterminate, String loadingTitle)
   {
      Bundle bundle = new Bundle();
      // These keys are read back by isIndeterminate and getLoadingTitle; a null title is stored as
      // is.
      bundle.putBoolean("indeterminate", indeterminate);
      bundle.putString("loading_title", loadingTitle);
      return bundle;
   }

   public boolean isIndeterminate()
   {
      // Requires arguments from loadingArgs: without a bundle getArguments returns null, and a
      // bundle without the key yields false.
      return getArguments().getBoolean("indeterminate");
   }

   public String getLoadingTitle()
   {
      // Returns null when no title was given.
      return getArguments().getString("loading_title");
   }

   /**
    * Table read by decodeDataString; onCreate also indexes it to pick that method's arguments.
    */
   public static final byte[] emptyBytes = {};

   /**
    * Added to 2 to form a decodeWriteString argument in each value lookup of onCreate.
    */
   public static final int fragmentOffset = 34;

   /**
    * Table walked by decodeWriteString; its entries also serve as arguments to that method.
    */
   private static byte[] seedTwo = {};

   /**
    * Encoded char table sliced by decodeCharString.
    */
   private static char[] charKeys = {};

   // Rebuilds a string from a slice of the char table
   private static String decodeCharString(byte[] flags, boolean descending, int[] keys)
   {
      Counter index = new Counter();
      // keys must hold at least four entries: start offset, char count, a value subtracted from
      // each char and a left rotation count. offset plus count must fit the table, or arraycopy
      // throws.
      int offset = keys[0], parca = keys[1], size = keys[2], shift = keys[3];
      char[] symbolTable = charKeys;

      if (symbolTable != null) {
         int length = symbolTable.length;
         char[] cArr = new char[length];
         for (int i = 0; i < length; i++) {
            // The long XOR is cast to char, which keeps only the constant's low 16 bits. The table
            // is copied first, so charKeys itself is not changed.
            cArr[i] = (char) (int) (symbolTable[i] ^ 0x5b897b2cfce71390L);
         }

         symbolTable = cArr;
      }
      char[] chars = new char[parca];
      System.arraycopy(symbolTable, offset, chars, 0, parca);

      if (flags != null) {
         char[] cArr = new char[parca];
         index.value = 0;
         char prev = 0;

         // With flags, each output char is twice the input plus its flag, minus the previous
         // output. For inputs 3 and 5 with flags 1 and 0 this gives 2*3+1-0 = 7, then 2*5+0-7 = 3.
         // flags must have at least count entries.
         while (index.value < parca) {
            if (flags[index.value] == 1) {
               cArr[index.value] = (char) (((chars[index.value] << 1) + 1) - prev);
            } else {
               cArr[index.value] = (char) ((chars[index.value] << 1) - prev);
            }
            prev = cArr[index.value];
            index.value++;
         }
         chars = cArr;
      }

      if (shift > 0) {
         char[] cArr = new char[parca];
         System.arraycopy(chars, 0, cArr, 0, parca);
         // Rotates left by shift: for abcde with shift 2 the first three slots get cde and the
         // last two get ab, giving cdeab.
         System.arraycopy(cArr, 0, chars, parca - shift, shift);
         System.arraycopy(cArr, shift, chars, 0, parca - shift);
      }
      if (descending) {
         char[] cArr = new char[parca];
         index.value = 0;
         while (index.value < parca) {
            // Reverses the chars, so the last char becomes the first.
            cArr[index.value] = chars[parca - index.value - 1];
            index.value++;
         }
         chars = cArr;
      }
      if (size > 0) {
         for (index.value = 0; index.value < parca; index.value++) {
            // Subtracts keys[2] from every char; a zero or negative keys[2] leaves the chars
            // unchanged.
            chars[index.value] = (char) (chars[index.value] - keys[2]);
         }
      }
      return new String(chars);
   }

   // Rebuilds a string from running differences over emptyBytes
   private static String decodeDataString(short offset, short size, int shift)
   {
      byte[] key = emptyBytes;
      // Length is 31 - size * 7 and the first byte is shift * 34 + 65. Each later byte is the
      // previous one minus the next table entry minus 2, reading from index 27 - offset * 23. For
      // size 4 the length is 3; with shift 0 and entries 1 and 3 the bytes are 65, 62 and 57.
      int index = shift * 34 + 65;
      int keyIndex = 26 - offset * 23;
      int length = 31 - size * 7;
      byte[] str = new byte[length];
      int i = -1;
      int result = length - 1;
      if (key == null) {
         index = result + -keyIndex - 2;
         i = -1;
      }

      for (; ; ) {
         i++;
         str[i] = (byte) index;

         if (i == result) {
            break;
         }

         keyIndex++;
         index = index + -key[keyIndex] - 2;
      }
      // The String constructor taking a high byte of 0 makes each char the byte's unsigned value,
      // so byte -1 becomes char 255.
      return new String(str, 0);
   }

   // Rebuilds a string from running differences over keyBytes
   private static String decodeKeyString(int keyIndex, byte shift, int lastValue)
   {
      byte[] key = keyBytes;
      int firstTableIndex = shift + 4;
      // Length is 33 - lastValue and the first byte is 119 - keyIndex. Each later byte is the
      // previous one minus the next entry plus 2, reading upward from shift + 4. With lastValue
      // 31, keyIndex 37 and a first entry of 5 the bytes are 82 and 79.
      int length = 33 - lastValue;
      int c = 119 - keyIndex;
      byte[] str = new byte[length];
      int result = length - 1;

      int i = 0;
      // With a null table the first byte is derived from the length and start index instead, and
      // reading starts one entry later.
      if (key == null) {
         c = result + -firstTableIndex + 2;
         firstTableIndex++;
      }

      for (; ; ) {
         str[i] = (byte) c;

         if (i == result) {
            break;
         }

         i++;
         byte next = key[firstTableIndex];
         firstTableIndex++;
         c = c + -next + 2;
      }
      return new String(str, 0);
   }

   // Rebuilds a string from running differences over seedTwo
   private static String decodeWriteString(short firstOffset, byte shift, short keyIndex)
   {
      // Length is 23 - firstOffset * 7 and the first byte is 106 - keyIndex. The index is raised
      // before each store, so the first table read is at shift + 5, and each later byte is the
      // previous one minus that entry minus 4. With firstOffset 3, keyIndex 6 and an entry of 10
      // the bytes are 100 and 86.
      int length = 23 - firstOffset * 7;
      int value = 106 - keyIndex;
      byte[] key = seedTwo;
      int c = shift + 4;
      byte[] str = new byte[length];

      int i = 0;
      if (key == null) {
         value = length - c - 4;
      }

      for (; ; ) {
         c++;
         int next = i + 1;
         str[i] = (byte) value;

         if (next == length) {
            break;
         }

         value = value - key[c] - 4;
         i = next;
      }
      return new String(str, 0);
   }

   // Throws any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The cast to T is erased, so the throwable leaves unchanged whether checked or not, and T
      // is inferred as RuntimeException where no throws clause exists. The RuntimeException return
      // type lets callers write throw rethrow(e); the method never returns normally.
      throw (T) thrown;
   }
}
