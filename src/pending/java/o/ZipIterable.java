/*
 * Zips each item from a source observable with the next element of an Iterable through a
 * BiFunction and emits the zipper's results downstream. subscribeActual fetches the iterator
 * first; if that fails or the Iterable is empty, the observer gets an error or completion and the
 * source is never subscribed. Otherwise ZipSubscriber sits between source and downstream: each
 * onNext pulls one iterator element, applies the zipper, emits, and completes and cancels upstream
 * once the iterator runs out. Before zipping, onNext also runs a reflective check that loads or
 * refreshes stored values and compares two of them. A done flag stops further emissions after any
 * terminal event.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Iterator;

public final class ZipIterable<T, U, V> extends BaseObservable<T, V> {
   private Iterable<U> other;
   private BiFunction<? super T, ? super U, ? extends V> zipper;

   public ZipIterable(ObservableSource<T> source, Iterable<U> other, BiFunction<? super T, ? super U, ? extends V> zipper) {
      super(source);
      this.other = other;
      this.zipper = zipper;
   }

   @Override
   public final void subscribeActual(Observer<? super V> observer) {
      // The iterator is fetched per subscription, so every subscriber walks the Iterable from its
      // start; requireNonNull turns a null iterator into an error.
      Iterator iterator;
      try {
         iterator = (Iterator)ObjectHelper.requireNonNull(this.other.iterator(), "The iterator returned by other is null");
      } catch (Throwable e) {
         // throwIfFatal rethrows fatal errors; other failures reach the observer through
         // EmptySubscription.error without the source being subscribed.
         Exceptions.throwIfFatal(e);
         EmptySubscription.error(e, observer);
         return;
      }

      boolean hasNext;
      try {
         hasNext = iterator.hasNext();
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         EmptySubscription.error(e, observer);
         return;
      }

      // An empty Iterable completes at once and the source is never subscribed, so it produces no
      // items.
      if (!hasNext) {
         EmptySubscription.complete(observer);
      } else {
         this.source.subscribe(new ZipIterable.ZipSubscriber(observer, iterator, this.zipper));
      }
   }

   /**
    * Also handed downstream as its Disposable, so request and onFinished from downstream go
    * straight to upstream.
    */
   static final class ZipSubscriber<T, U, V> implements SourceObserver<T>, Disposable {
      public static final int OFFSET = 31;
      private static byte[] encodedBytes = new byte[]{};
      private static long KEY = 4087263163552514336L;
      public static final byte[] ENCODED_BYTES = new byte[]{};
      public static final int SEED = 89;
      private Disposable upstream;
      /**
       * Set on error, completion or iterator exhaustion; later onNext calls are ignored and a late
       * onError goes to ErrorPlugins instead of downstream.
       */
      private boolean done;
      private Observer<? super V> downstream;
      private Iterator<U> iterator;
      private BiFunction<? super T, ? super U, ? extends V> zipper;

      ZipSubscriber(Observer<? super V> downstream, Iterator<U> iterator, BiFunction<? super T, ? super U, ? extends V> zipper) {
         this.downstream = downstream;
         this.iterator = iterator;
         this.zipper = zipper;
      }

      @Override
      public final void onSubscribe(Disposable upstream) {
         // upstream is stored, and downstream told of this subscriber, only when
         // SubscriptionHelper.validate accepts the pair.
         if (SubscriptionHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void onNext(T value) {
         try {
            // Reads or recomputes stored check values and crashes when the two differ.
            integrityCheck: {
               Object[] checksums;
               load: {
                  refresh: {
                     try {
                        int classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class holder = (Class) ClassResolver.resolve(classIndex,
                              (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20256),
                              111 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte first = (byte) ENCODED_BYTES[17];
                        // A stored time of -1, or one more than 1873 behind the current reading
                        // from a reflectively called method, sends control to the refresh; any
                        // exception during this lookup becomes a RuntimeException.
                        long lastCheck = holder.getField(decodeName(first, (byte) (first | 0x1a), (byte) ENCODED_BYTES[17])).getLong(null);
                        if (lastCheck == -1L) {
                           break refresh;
                        }
                        if (lastCheck + 1873L < ((Long) Class.forName(decodeChars(new char[]{}, Color.blue(0)))
                              .getDeclaredMethod(decodeChars(new char[]{}, Gravity.getAbsoluteGravity(0, 0)))
                              .invoke(null)).longValue()) {
                           break refresh;
                        }
                     } catch (Exception e) {
                        throw new RuntimeException();
                     }
                     // Fast path: reads the cached array from a static field and jumps past the
                     // refresh to the comparison.
                     Class holder = (Class) ClassResolver.resolve(26 - TextUtils.indexOf("", "", 0),
                           (char) (TextUtils.getTrimmedLength("") + 20256), Color.alpha(0) + 111);
                     byte[] bytes = ENCODED_BYTES;
                     checksums = (Object[]) holder.getField(decodeName((byte) 27, (byte) bytes[17], (byte) bytes[30])).get(null);
                     break load;
                  }
                  // The refresh needs an application Context obtained reflectively; with none, the
                  // whole check is skipped and zipping goes on.
                  Context context = (Context) Class.forName(decodeChars(new char[]{}, Drawable.resolveOpacity(0, 0)))
                        .getMethod(decodeChars(new char[]{}, KeyEvent.normalizeMetaState(0)))
                        .invoke(null, (Object[]) null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  if (context == null) {
                     break integrityCheck;
                  }
                  int token;
                  // Gets an int from a helper given this subscriber, then passes it with the
                  // context to a method that returns a fresh array.
                  try {
                     Object[] arguments = {this};
                     byte lengthByte = (byte) (encodedBytes[5] - 1);
                     byte offsetByte = (byte) lengthByte;
                     Class<?> helper = Class.forName(decodeOther(lengthByte, offsetByte, (byte) offsetByte));
                     byte methodLength = (byte) (encodedBytes[5] - 1);
                     byte methodOffset = (byte) encodedBytes[5];
                     token = (Integer) helper.getMethod(decodeOther(methodLength, methodOffset, (byte) methodOffset),
                           Object.class).invoke(null, arguments);
                  } catch (Throwable e) {
                     // Method.invoke wraps the called method's exception in
                     // InvocationTargetException, so the cause is thrown instead when present.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  try {
                     Object[] arguments = new Object[2];
                     arguments[1] = token;
                     arguments[0] = context;
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     checksums = (Object[]) ((Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                           : elapsedRealtime == 0L ? 0 : 1) + 25,
                           (char) (TextUtils.lastIndexOf("", '0') + 20257),
                           111 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                           .getMethod(decodeName((byte) ENCODED_BYTES[30], (byte) ENCODED_BYTES[14], (byte) -ENCODED_BYTES[21]),
                           Context.class, int.class).invoke(null, arguments);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  // Writes the fresh array to a static field and then records the current time
                  // reading, so later calls can take the fast path until the gap grows too large.
                  Class holder = (Class) ClassResolver.resolve(26 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) ((android.os.Process.myPid() >> 22) + 20256),
                        ExpandableListView.getPackedPositionGroup(0L) + 111);
                  byte[] bytes = ENCODED_BYTES;
                  holder.getField(decodeName((byte) 27, (byte) bytes[17], (byte) bytes[30])).set(null, checksums);
                  long now;
                  try {
                     now = ((Long) Class.forName(decodeChars(new char[]{}, ViewConfiguration.getFadingEdgeLength() >> 16))
                           .getDeclaredMethod(decodeChars(new char[]{}, ViewConfiguration.getMaximumFlingVelocity() >> 16))
                           .invoke(null)).longValue();
                  } catch (Exception e) {
                     throw new RuntimeException();
                  }
                  Long checkTime = now;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int classIndex = 27 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                  char classKey = (char) ((android.os.Process.myTid() >> 22) + 20256);
                  double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  Class timeHolder = (Class) ClassResolver.resolve(classIndex, classKey,
                        111 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1));
                  byte[] timeBytes = ENCODED_BYTES;
                  byte first = (byte) timeBytes[17];
                  timeHolder.getField(decodeName(first, (byte) (first | 0x1a), (byte) timeBytes[17])).set(null, checkTime);
               }
               // Only the first int of each slot is compared: slot 1 holds the expected value and
               // slot 0 the actual one.
               int expected = ((int[]) checksums[1])[0];
               int actual = ((int[]) checksums[0])[0];
               if (actual != expected) {
                  new IntegrityFailure(actual, expected, 4);
                  int[] values = new int[actual];
                  int lastIndex = actual - 1;
                  values[lastIndex] = 1;
                  Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
               }
            }

            // Items arriving after done are dropped silently.
            if (!this.done) {
               Object element;
               zipped: {
                  try {
                     // Each source item consumes exactly one iterator element; a null element or a
                     // throwing next sets done, cancels upstream and sends the error downstream.
                     element = ObjectHelper.requireNonNull(this.iterator.next(), "The iterator returned a null value");
                  } catch (Throwable e) {
                     Exceptions.throwIfFatal(e);
                     this.done = true;
                     this.upstream.onFinished();
                     this.downstream.onError(e);
                     return;
                  }

                  try {
                     // A null zipper result is turned into an error the same way as a failing
                     // zipper.
                     element = ObjectHelper.requireNonNull(this.zipper.apply(value, (U) element), "The zipper function returned a null value");
                     break zipped;
                  } catch (Throwable e) {
                     Exceptions.throwIfFatal(e);
                     this.done = true;
                     this.upstream.onFinished();
                     this.downstream.onError(e);
                  }

                  // Reached only when the zipper failed; on success break zipped skips past it to
                  // the emission.
                  return;
               }

               this.downstream.onNext((V) element);

               // hasNext is checked right after emitting, so the stream completes as soon as the
               // last element is paired instead of waiting for another source item, and cancelling
               // upstream cuts off the extra items.
               boolean hasNext;
               try {
                  hasNext = this.iterator.hasNext();
               } catch (Throwable e) {
                  Exceptions.throwIfFatal(e);
                  this.done = true;
                  this.upstream.onFinished();
                  this.downstream.onError(e);
                  return;
               }

               if (!hasNext) {
                  this.done = true;
                  this.upstream.onFinished();
                  this.downstream.onComplete();
               }
            }
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      @Override
      public final void onError(Throwable error) {
         // A terminal signal after done goes to the global error handler, so downstream never sees
         // two terminal events.
         if (this.done) {
            ErrorPlugins.onError(error);
         } else {
            this.done = true;
            this.downstream.onError(error);
         }

      }

      @Override
      public final void onComplete() {
         // Completion after done, including after iterator exhaustion, is ignored.
         if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
         }

      }

      @Override
      public final void request(long count) {
         this.upstream.request(count);
      }

      @Override
      public final void onFinished() {
         this.upstream.onFinished();
      }

      // Decodes a string from the given characters with the KEY-derived mask.
      private static String decodeChars(char[] encoded, int offset) {
                  DecodeState state = new DecodeState();
                  char[] chars = DecodeState.unpack(KEY ^ 0x71e7babcf4fea89eL, encoded, offset);
         state.index = 4;

         while (state.index < chars.length) {
            state.step = state.index - 4;
            chars[state.index] = (char)(chars[state.index] ^ chars[state.index % 4] ^ state.step * (KEY ^ 0x71e7babcf4fea89eL));
            state.index++;
         }

         return new String(chars, 4, chars.length - 4);
      }

      // Builds a string by accumulating deltas from ENCODED_BYTES.
      private static String decodeName(short seed, int length, short offset) {
                  // The first byte is seed*2+65 and each next byte adds source[index]+2 to the
                  // previous one, reading from index 27-offset, for length+5 bytes in all; for
                  // seed 0 and length 0 that is five bytes starting at 65. The String(byte[], int)
                  // constructor makes each char from the byte with a zero high byte.
                  byte[] source = ENCODED_BYTES;
          int current = seed * 2 + 65;
          int count = length + 5;
          int index = 27 - offset;
          byte[] result = new byte[count];
          int position = -1;
          int last = count - 1;
          if (source == null) {
            position = -1;
            current = index++ + last + 2;
         }

         while(true) {
            position++;
            result[position] = (byte)current;
            if (position == last) {
               return new String(result, 0);
            }

            byte delta = source[index];
            index++;
            current = current + delta + 2;
         }
      }

      // Builds a string by accumulating deltas from encodedBytes.
      private static String decodeOther(byte length, byte offset, int seed) {
            // Produces length*4+16 bytes starting at 106-seed, each next byte subtracting
            // source[index] and adding 2, reading from index 19-offset*15; for length 0 and seed 0
            // that is sixteen bytes starting at 106.
            int count = length * 4 + 16;
            int current = 106 - seed;
            byte[] source = encodedBytes;
            int index = 19 - offset * 15;
          byte[] result = new byte[count];
          int position = -1;
          int last = count - 1;
         if (source == null) {
            index++;
            current = last - current + 2;
         }

         while(true) {
            position++;
            result[position] = (byte)current;
            if (position == last) {
               return new String(result, 0);
            }

            byte delta = source[index];
            index++;
            current = current - delta + 2;
         }
      }

      // Rethrows a checked throwable without declaring it.
      private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
         throw (E) thrown;
      }

   }
}
