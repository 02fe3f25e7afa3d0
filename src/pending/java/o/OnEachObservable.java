/*
 * Wraps an upstream source so that side-effect callbacks run around subscription, error,
 * completion and disposal, and passes the events on to the downstream receiver. subscribeActual
 * creates a new OnEachObserver for each downstream and subscribes it to the upstream. The observer
 * stores the upstream Cancellable in onSubscribe and hands itself to the downstream as the
 * Cancellable. A terminal event runs its callback and onAfterTerminate, then forwards the event,
 * then runs onFinally. Before it handles an error, onError loads or rebuilds a cached state array
 * through reflection and compares two int values from it.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.ArrayList;

public final class OnEachObservable extends SourceObservable
{
	/**
	 * The upstream is subscribed once for each subscribeActual call.
	 */
	private UpstreamSource upstream;
	/**
	 * Runs with the upstream disposable before the downstream sees it. A failure here turns the
	 * subscription into an immediate error.
	 */
	final ValueConsumer<? super Cancellable> onSubscribe;
	final ValueConsumer<? super Throwable> onError;
	final TaskAction onComplete;
	final TaskAction onAfterTerminate;
	final TaskAction onFinally;
	final TaskAction onDispose;

	public OnEachObservable(final UpstreamSource upstream, final ValueConsumer<? super Cancellable> onSubscribe, final ValueConsumer<? super Throwable> onError, final TaskAction onComplete, final TaskAction onAfterTerminate, final TaskAction onFinally, final TaskAction onDispose) {
		this.upstream = upstream;
		this.onSubscribe = onSubscribe;
		this.onError = onError;
		this.onComplete = onComplete;
		this.onAfterTerminate = onAfterTerminate;
		this.onFinally = onFinally;
		this.onDispose = onDispose;
	}
	
	@Override
	public final void subscribeActual(final Receiver downstream) {
		// Each subscription gets its own observer, so the stored upstream Cancellable is never
		// shared between subscribers.
		this.upstream.subscribe(new OnEachObserver(downstream));
	}
	
	/**
	 * Sits between upstream and downstream, and is also the Cancellable the downstream uses to
	 * dispose.
	 */
	final class OnEachObserver implements Receiver, Cancellable
	{
		public static final byte[] nameBytes = {};
		private static byte[] lookupBytes;
		private static long charKey;

		static {
			lookupBytes = new byte[]{};
			charKey = -2912110824946929036L;
		}

		private OnEachObservable parent;
		private Receiver downstream;
		/**
		 * Null until onSubscribe accepts a disposable. It is set to DISPOSED when the onSubscribe
		 * callback throws, which makes onError report to UnhandledErrors and makes onComplete
		 * return without notifying.
		 */
		private Cancellable upstream;
		
		OnEachObserver(final Receiver downstream) {
			this.parent = OnEachObservable.this;
			this.downstream = downstream;
		}
		
		@Override
		public final void onSubscribe(final Cancellable disposable) {
			try {
				this.parent.onSubscribe.accept(disposable);
			}
			catch (Throwable exception) {
				Exceptions.throwIfFatal(exception);
				// On a callback failure, the upstream is disposed and the downstream gets an empty
				// disposable plus the error, so it still sees a subscribe followed by a terminal
				// event.
				disposable.dispose();
				this.upstream = DisposableHelper.DISPOSED;
				EmptyDisposable.error(exception, this.downstream);
				return;
			}
			
			// validate refuses a second disposable once one is stored, so a duplicate onSubscribe
			// never reaches the downstream.
			if (DisposableHelper.validate(this.upstream, disposable)) {
				this.upstream = disposable;
				this.downstream.onSubscribe(this);
			}
		}
		
	
		@Override
		public final void onError(Throwable tr) {
			try {
				Object[] state;
				// The cached state is reused unless its stored timestamp is unset or outdated.
				cached: {
					// Breaking out of refresh rebuilds the state and stores a new timestamp.
					// Reaching break cached reuses the stored state.
					refresh: {
						try {
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							Class holder = (Class) ClassLookup.find((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 25, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 20257), 110 - TextUtils.indexOf("", '0'));
							byte first = (byte) nameBytes[47];
							byte second = (byte) nameBytes[4];
							long stamp = holder.getField(decodeName(first, second, (byte) second)).getLong(null);
							// A stored value of -1 means no timestamp has been recorded yet.
							if (stamp == -1L) {
								break refresh;
							}
							// A stored timestamp that is more than 1926 below the value returned
							// by the reflective no-arg static call counts as outdated.
							if (stamp + 1926L < ((Long) Class.forName(decodeChars(new char[]{}, MotionEvent.axisFromString("") + 1)).getDeclaredMethod(decodeChars(new char[]{}, ViewConfiguration.getScrollDefaultDelay() >> 16)).invoke(null)).longValue()) {
								break refresh;
							}
						}
						catch (Exception exception) {
							// Any reflection failure is replaced by a RuntimeException with no
							// message or cause.
							throw new RuntimeException();
						}
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						Class holder = (Class) ClassLookup.find(27 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), (char) (20256 - View.MeasureSpec.getMode(0)), 111 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
						byte[] table = nameBytes;
						byte first = (byte) table[46];
						byte second = (byte) table[10];
						state = (Object[]) holder.getField(decodeName(first, second, (byte) (second | 0x1b))).get(null);
						break cached;
					}
					// The seed comes from a reflective static method called with this observer as
					// its only argument.
					int seed;
					try {
						Object[] args = {this};
						byte first = (byte) lookupBytes[5];
						byte second = (byte) first;
						Class<?> type = Class.forName(decodeLookup(first, second, (byte) (second - 1)));
						byte third = (byte) (lookupBytes[5] - 1);
						byte fourth = (byte) third;
						seed = (Integer) type.getMethod(decodeLookup(third, fourth, (byte) fourth), Object.class).invoke(null, args);
					}
					catch (Throwable exception) {
						// Throws the wrapped cause when there is one, so the reflected method's
						// own exception propagates. The outer catch rethrows it.
						Throwable cause = exception.getCause();
						if (cause != null) {
							throw cause;
						}
						throw exception;
					}
					try {
						Object[] args = {seed};
						int selector = 26 - View.MeasureSpec.getMode(0);
						float distance = PointF.length(0.0F, 0.0F);
						// Builds a fresh state array from the seed through another reflective
						// static method that takes an int.
						state = (Object[]) ((Class) ClassLookup.find(selector, (char) (20256 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)), (android.os.Process.myPid() >> 22) + 111)).getMethod(decodeName((byte) nameBytes[10], (byte) nameBytes[18], (byte) nameBytes[10]), int.class).invoke(null, args);
					}
					catch (Throwable exception) {
						Throwable cause = exception.getCause();
						if (cause != null) {
							throw cause;
						}
						throw exception;
					}
					int selector = 25 - ImageFormat.getBitsPerPixel(0);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					Class holder = (Class) ClassLookup.find(selector, (char) (20257 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), 111 - (ViewConfiguration.getEdgeSlop() >> 16));
					byte[] table = nameBytes;
					byte first = (byte) table[46];
					byte second = (byte) table[10];
					// Writes the new state into the same static field that the cached path reads,
					// so later errors can reuse it.
					holder.getField(decodeName(first, second, (byte) (second | 0x1b))).set(null, state);
					long timestamp;
					try {
						char[] data = {};
						float maxVolume = AudioTrack.getMaxVolume();
						timestamp = ((Long) Class.forName(decodeChars(data, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)).getDeclaredMethod(decodeChars(new char[]{}, android.os.Process.myPid() >> 22)).invoke(null)).longValue();
					}
					catch (Exception exception) {
						throw new RuntimeException();
					}
					Long stamp = timestamp;
					Class stampHolder = (Class) ClassLookup.find(KeyEvent.normalizeMetaState(0) + 26, (char) (20256 - Color.red(0)), 110 - TextUtils.indexOf("", '0'));
					byte[] stampTable = nameBytes;
					byte third = (byte) stampTable[47];
					byte fourth = (byte) stampTable[4];
					// Records the fresh timestamp in the field that the staleness check reads.
					stampHolder.getField(decodeName(third, fourth, (byte) fourth)).set(null, stamp);
				}
				// The state must hold int arrays at indices 0 and 1, and a String at index 2.
				int expected = ((int[]) state[1])[0];
				int actual = ((int[]) state[0])[0];
				// A mismatch ends in an out-of-range array index.
				if (actual != expected) {
					new ArrayList<>().add((String) state[2]);
					int[] values = new int[actual];
					int last = actual - 1;
					values[last] = 1;
					Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
				}

				// The downstream already got an error from the failed onSubscribe callback, so
				// this second error goes to the global handler instead.
				if (this.upstream == DisposableHelper.DISPOSED) {
					UnhandledErrors.report(tr);
					return;
				}


				// If either callback throws, the downstream receives a CompositeException of the
				// original error and the callback's error. If onError throws, onAfterTerminate is
				// skipped.
				try {
					this.parent.onError.accept(tr);
					this.parent.onAfterTerminate.run();
				}
				catch (Throwable exception) {
					Exceptions.throwIfFatal(exception);
					tr = new CompositeException(new Throwable[] { tr, exception });
				}
				// The downstream is notified before onFinally, so onFinally runs after the
				// downstream has handled the error.
				this.downstream.onError(tr);
				try {
					this.parent.onFinally.run();

				}
				catch (Throwable exception) {
					Exceptions.throwIfFatal(exception);
					// The downstream has already terminated, so a failure in onFinally can only be
					// reported globally.
					UnhandledErrors.report(exception);
					return;
				}
			}
			catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}
		
		@Override
		public final void onComplete() {
			// A stream whose onSubscribe callback failed has already sent an error, so completion
			// is dropped.
			if (this.upstream == DisposableHelper.DISPOSED) {
				return;
			}
			
			try {
				this.parent.onComplete.run();
				this.parent.onAfterTerminate.run();
			}
			catch (Throwable exception) {
				Exceptions.throwIfFatal(exception);
				// A failing onComplete or onAfterTerminate replaces completion with an error, and
				// onFinally is then skipped.
				this.downstream.onError(exception);
				return;
			}
			this.downstream.onComplete();
			try
			{
				this.parent.onFinally.run();
			}
			catch (Throwable exception) {
				Exceptions.throwIfFatal(exception);
				UnhandledErrors.report(exception);
				return;
			}

		}
		
		@Override
		public final void dispose() {
			try {
				// A failure in onDispose is reported rather than thrown, so the upstream is still
				// disposed afterwards.
				this.parent.onDispose.run();
			}
			catch (Throwable exception) {
				Exceptions.throwIfFatal(exception);
				UnhandledErrors.report(exception);
			}

			this.upstream.dispose();
		}
		
		@Override
		public final boolean isDisposed() {
			return this.upstream.isDisposed();
		}

		// Decodes a hidden string from the given characters using charKey.
		private static String decodeChars(char[] data, int offset) {
			// The first four decoded chars act as a repeating mask for the rest and are left out
			// of the result.
			CharDecoder decoder = new CharDecoder();
			char[] chars = CharDecoder.decode(charKey ^ 0x71e7babcf4fea89eL, data, offset);
			decoder.index = 4;
			while (decoder.index < chars.length) {
				decoder.step = decoder.index - 4;
				// Each char from index 4 on is XORed with chars[index % 4] and with step times the
				// same key used for decoding.
				chars[decoder.index] = (char) (int) (chars[decoder.index] ^ chars[decoder.index % 4] ^ decoder.step * (charKey ^ 0x71e7babcf4fea89eL));
				decoder.index++;
			}
			return new String(chars, 4, chars.length - 4);
		}

		// Decodes a hidden string from nameBytes.
		private static String decodeName(short lengthBase, short indexBase, int valueBase) {
			// Produces lengthBase + 5 bytes. The first byte is 119 - 2 * valueBase, and each next
			// byte is the previous one plus table[index] + 3, with index starting at 27 -
			// indexBase. For example, lengthBase 0 gives 5 bytes.
			int index = 27 - indexBase;
			byte[] table = nameBytes;
			int current = lengthBase + 5;
			int delta = 119 - valueBase * 2;
			byte[] out = new byte[current];
			done: {
				int written;
				int length;
				if (table == null) {
					written = 0;
					length = current;
				}
				else {
					int position = 0;
					length = current;
					current = delta;
					written = position + 1;
					out[position] = (byte) current;
					if (written == length) {
						break done;
					}
					delta = table[index];
				}
				while (true) {
					index++;
					current = current + delta + 3;
					int position = written;
					written = position + 1;
					out[position] = (byte) current;
					if (written == length) {
						break;
					}
					delta = table[index];
				}
			}
			// The String(byte[], int) constructor with high byte 0 maps each byte straight to a
			// char from 0 to 255.
			return new String(out, 0);
		}

		// Decodes a hidden string from lookupBytes.
		private static String decodeLookup(byte valueBase, int indexBase, short lengthBase) {
			// Produces 16 - 4 * lengthBase bytes starting from valueBase + 105. Each next byte is
			// the previous one minus table[index] + 2. For example, lengthBase 1 gives 12 bytes.
			int index = indexBase * 15 + 4;
			int current = valueBase + 105;
			byte[] table = lookupBytes;
			int length = 16 - lengthBase * 4;
			byte[] out = new byte[length];
			int last = length - 1;
			int position;
			if (table == null) {
				current = current - last + 2;
				index++;
				position = 0;
			}
			else {
				position = 0;
			}
			while (true) {
				out[position] = (byte) current;
				if (position == last) {
					return new String(out, 0);
				}
				position++;
				current = current - table[index] + 2;
				index++;
			}
		}

		// Rethrows any throwable without declaring it.
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// Generic erasure makes this cast unchecked, so checked throwables pass through
			// unchanged. The return type lets callers write throw sneakyThrow(x).
			throw (T) thrown;
		}
	}
}
