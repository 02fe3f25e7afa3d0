/*
 * Keeps one shared, replaceable thread pool, plus a serial executor that feeds tasks into that
 * pool one at a time. The pool's queue holds at most 256 tasks. When a submission is rejected, the
 * handler logs it, drains the queue, shuts the pool down and builds a new one over the same queue.
 * It then lets the serial executor move past any of its tasks that were dropped.
 * ensureThreadPoolExecutor is run by the static initializer and again after each restart.
 */
package common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskExecutors {
	/**
	 * At least 3 core threads: 8 processors give 8, 2 processors give 3.
	 */
	private static final int CORE_POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors(), 3);
	/**
	 * Logs the pool counts before each new thread and names threads AsyncTask #1, #2 and so on.
	 * The counter is static, so numbering continues across pool restarts.
	 */
	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		private final AtomicInteger threadNumber = new AtomicInteger(1);

		@Override
		public final Thread newThread(Runnable runnable) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Threads: actives: ");
			stringBuilder.append(AsyncTaskExecutors.THREAD_POOL_EXECUTOR.getActiveCount());
			stringBuilder.append(", pool size: ");
			stringBuilder.append(AsyncTaskExecutors.THREAD_POOL_EXECUTOR.getPoolSize());
			AppLogger.logDebug(stringBuilder.toString(), new Object[0]);
			stringBuilder = new StringBuilder();
			stringBuilder.append("AsyncTask #");
			stringBuilder.append(this.threadNumber.getAndIncrement());
			return new Thread(runnable, stringBuilder.toString());
		}
	};
	/**
	 * One queue is shared by every pool instance, so it outlives a restart. Once 256 tasks wait
	 * and all MAX_POOL_SIZE threads are busy, further submissions are rejected.
	 */
	private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue(256);
	private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	// Drops all queued work and restarts the thread pool when its queue overflows.
	static final class RejectedExecutionRestarter implements RejectedExecutionHandler {
		private String name;

		private RejectedExecutionRestarter(String str) {
			this.name = str;
		}

		@Override
		public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(this.name);
			stringBuilder.append(" executor's work queue is full. Re-starting event");
			AppLogger.logError(stringBuilder.toString());
			// Collects the rejected task plus everything drained from the queue; this is the list
			// the serial executor checks.
			List<Runnable> dropped = new ArrayList<>();
			dropped.add(runnable);
			synchronized (AsyncTaskExecutors.class) {
				// A pool that has already been replaced by another restart is left alone.
				if (threadPoolExecutor == AsyncTaskExecutors.THREAD_POOL_EXECUTOR) {
					// The queue is reused by the next pool, so it must be emptied here or the new
					// pool would run the old backlog.
					AsyncTaskExecutors.WORK_QUEUE.drainTo(dropped);
					try {
						// shutdownNow interrupts running workers, and the pool then waits at most
						// one second for them to finish.
						AsyncTaskExecutors.shutdownThreadPool();
					} catch (InterruptedException e) {
						AppLogger.logException(e, "Unable to shutdown executors");
					}
					// The old pool is now shut down, so this builds a fresh one.
					AsyncTaskExecutors.ensureThreadPoolExecutor();
				}
			}
			// Outside the class lock, since a serial hand-over holds the serial executor's lock
			// while it waits for this one.
			((SerialExecutor) AsyncTaskExecutors.SERIAL_EXECUTOR).skipDropped(dropped);
		}
	}

	// Runs submitted tasks one after another on the shared thread pool.
	static final class SerialExecutor implements Executor {
		/**
		 * Holds the wrapper currently handed to the pool, or null when the serial chain is idle.
		 */
		private Runnable active;
		private ArrayDeque<Runnable> tasks;

		private SerialExecutor() {
			this.tasks = new ArrayDeque();
		}

		@Override
		public final void execute(final Runnable runnable) {
			synchronized (this) {
				final SerialExecutor serialExecutor = this;
				// The wrapper calls scheduleNext in finally, so the next task starts even if this
				// one throws.
				this.tasks.offer(new Runnable() {
					@Override
					public final void run() {
						try {
							runnable.run();
						} finally {
							serialExecutor.scheduleNext();
						}
					}
				});
				// Starts a chain only when idle; otherwise the running wrapper's finally picks up
				// the new task.
				if (this.active == null) {
					scheduleNext();
				}
			}
		}

		// A dropped task never reaches its finally, so the next one is started here instead.
		final void skipDropped(List<Runnable> dropped) {
			synchronized (this) {
				// The dropped list holds the same wrapper objects given to the pool, so contains
				// finds the active one.
				if (this.active != null && dropped.contains(this.active)) {
					scheduleNext();
				}
			}
		}

		protected final void scheduleNext() {
			synchronized (this) {
				// poll returns null on an empty queue, which marks the executor idle again.
				this.active = (Runnable) this.tasks.poll();
				if (this.active != null) {
					// Reads the volatile field on each call, so after a restart later tasks go to
					// the new pool.
					AsyncTaskExecutors.THREAD_POOL_EXECUTOR.execute(this.active);
				}
			}
		}
	}

	/**
	 * Twice the processor count, at least 5: 8 processors give 16, 2 give 5.
	 */
	private static final int MAX_POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors() << 1, 5);
	/**
	 * Volatile so callers reading it without the class lock see a pool replaced by a restart.
	 */
	private static volatile ThreadPoolExecutor THREAD_POOL_EXECUTOR;

	static {
		ensureThreadPoolExecutor();
	}

	public static Executor getThreadPoolExecutor() {
		return THREAD_POOL_EXECUTOR;
	}

	public static Executor getSerialExecutor() {
		return SERIAL_EXECUTOR;
	}

	public static synchronized void ensureThreadPoolExecutor() {
		// Creates a pool only when there is none or the current one is shut down, so repeated
		// calls do nothing. Threads above the core count exit after one idle second.
		if (THREAD_POOL_EXECUTOR == null || THREAD_POOL_EXECUTOR.isShutdown()) {
			THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
					WORK_QUEUE, THREAD_FACTORY, new RejectedExecutionRestarter("App"));
		}
	}

	/**
	 * Not synchronized itself; the rejection handler calls it while holding the class lock.
	 */
	public static void shutdownThreadPool() throws InterruptedException {
		THREAD_POOL_EXECUTOR.shutdownNow();
		THREAD_POOL_EXECUTOR.awaitTermination(1, TimeUnit.SECONDS);
	}
}
