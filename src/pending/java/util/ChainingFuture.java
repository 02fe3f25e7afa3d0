/*
 * Chains an asynchronous transform onto an input future: run() waits for the input without
 * reacting to interrupts, applies the function to get an output future, and completes this future
 * with that output's value or failure through the inherited completer. Cancellation spreads both
 * ways: cancel() cancels input and output, and hands the interrupt flag through a one-slot queue
 * to run() in case the output is created after cancellation. The outputCreated latch opens when
 * run() finishes, so get() waits on input, then the latch, then output before reading the
 * inherited result. run() drops its references to the function and input when it ends.
 */
package util;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class ChainingFuture<I, O> extends CompleterFuture<O> implements Runnable {
    /**
     * Byte table walked by decode(); entries 15 and 22 also provide decode()'s arguments in the
     * reflective lookups below.
     */
    private static byte[] ENCODED = {59, 65, -34, 38, 16, -5, -2, -15, 7, 4, -34,
            18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};
    public static final int SEED;
    /**
     * Volatile because run() and its listener write it while get() and cancel() read it from other
     * threads; it is null until the transform has run and again once the output settles or is
     * cancelled.
     */
    volatile ObservableFuture<? extends O> outputFuture;
    /**
     * Counted down once, in run()'s finally block, so get() waiters are released even when the
     * input failed or the transform threw.
     */
    private final CountDownLatch outputCreated = new CountDownLatch(1);
    /**
     * Carries the mayInterruptIfRunning flag from cancel() to run(), which may be on a different
     * thread.
     */
    private final BlockingQueue<Boolean> mayInterruptQueue = new LinkedBlockingQueue(1);
    /**
     * Cleared at the end of run(), so it is applied at most once per run.
     */
    private AsyncTransform<? super I, ? extends O> function;
    private ObservableFuture<? extends I> inputFuture;

    static {
        SEED = 95;
    }

    /**
     * Both arguments must be non-null or a NullPointerException is thrown; construction starts no
     * work, and nothing advances until run() is invoked.
     */
    ChainingFuture(AsyncTransform<? super I, ? extends O> function, ObservableFuture<? extends I> inputFuture) {
        Objects.requireNonNull(function);
        this.function = function;
        Objects.requireNonNull(inputFuture);
        this.inputFuture = inputFuture;
    }

    /**
     * Waits in stage order so a failure surfaces from the stage that caused it: the input's get()
     * throws on its failure, the latch waits for run() to finish, then the output's get() throws
     * on its failure. If run() never executes and the future is not otherwise done, the latch wait
     * does not return.
     */
    @Override
    public final O get() throws InterruptedException, ExecutionException {
        if (!isDone()) {
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.outputCreated.await();
            ObservableFuture<? extends O> output = this.outputFuture;
            if (output != null) {
                output.get();
            }
        }
        return (O) super.get();
    }

    /**
     * Shares one time budget across the stages by converting it to nanoseconds and subtracting the
     * time each wait used; with a 2 s budget and an input taking 0.5 s, 1,500,000,000 ns remain
     * for the latch and output.
     */
    @Override
    public final O get(long timeout, TimeUnit unit) throws TimeoutException, ExecutionException, InterruptedException {
        if (!isDone()) {
            if (unit != TimeUnit.NANOSECONDS) {
                timeout = TimeUnit.NANOSECONDS.convert(timeout, unit);
                unit = TimeUnit.NANOSECONDS;
            }
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                long nanoTime = System.nanoTime();
                input.get(timeout, unit);
                // Math.max keeps a measured interval from ever adding time back to the budget.
                timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long latchStart = System.nanoTime();
            if (this.outputCreated.await(timeout, unit)) {
                timeout -= Math.max(0L, System.nanoTime() - latchStart);
                ObservableFuture<? extends O> output = this.outputFuture;
                if (output != null) {
                    output.get(timeout, unit);
                }
            } else {
                // The latch did not open within the remaining budget, so run() has not finished
                // and there is no output to wait on yet.
                throw new TimeoutException();
            }
        }
        return (O) super.get(timeout, unit);
    }

    /**
     * Acts only when the inherited cancel succeeds: it then passes the flag to run(), cancels the
     * input and any current output with the same flag, and returns true; otherwise it returns
     * false and touches neither future.
     */
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        try {
            boolean cancelled = super.cancel(mayInterruptIfRunning);
            boolean interrupted = false;
            if (cancelled) {
                BlockingQueue<Boolean> queue = this.mayInterruptQueue;
                Boolean value = mayInterruptIfRunning;
                // The put is retried after every InterruptedException; the interruption is
                // remembered and restored on the current thread once the put completes or fails.
                while (true) {
                    try {
                        queue.put(value);
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable error) {
                        if (interrupted) {
                            Thread thread;
                            // Obtains a Thread through a reflective lookup whose names come from
                            // decode(), then interrupts it; when the reflective call fails with a
                            // cause, the cause is rethrown in its place.
                            try {
                                byte first = (byte) ENCODED[22];
                                byte second = (byte) (ENCODED[15] - 1);
                                Class<?> type = Class.forName(decode(first, second, (byte) second));
                                byte third = (byte) -ENCODED[15];
                                byte fourth = (byte) ENCODED[15];
                                thread = (Thread) type.getMethod(decode(third, fourth, (byte) fourth), null).invoke(null, null);
                            } catch (Throwable reflectionError) {
                                Throwable cause = reflectionError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw reflectionError;
                            }
                            thread.interrupt();
                        }
                        throw error;
                    }
                    if (interrupted) {
                        Thread thread;
                        try {
                            byte first = (byte) ENCODED[22];
                            byte second = (byte) (ENCODED[15] - 1);
                            Class<?> type = Class.forName(decode(first, second, (byte) second));
                            byte third = (byte) -ENCODED[15];
                            byte fourth = (byte) ENCODED[15];
                            thread = (Thread) type.getMethod(decode(third, fourth, (byte) fourth), null).invoke(null, null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        thread.interrupt();
                    }
                    // The input reference may already be null when run() has finished.
                    ObservableFuture<? extends I> input = this.inputFuture;
                    if (input != null) {
                        input.cancel(mayInterruptIfRunning);
                    }
                    ObservableFuture<? extends O> output = this.outputFuture;
                    if (output != null) {
                        output.cancel(mayInterruptIfRunning);
                        return true;
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            // Rethrows checked throwables from the reflective calls without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                // Input cancellation cancels this future without interrupting; input failure
                // passes its cause, not the wrapping ExecutionException, to the completer.
                input = FutureUtils.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                CallbackToFutureAdapter.Completer<O> currentCompleter = this.completer;
                if (currentCompleter != null) {
                    currentCompleter.setException(cause);
                }
                return;
            }
            final ObservableFuture<? extends O> output = this.function.apply((I) input);
            // Storing the output before checking isCancelled() closes the race with cancel(): if
            // cancel() runs later it finds this output and cancels it, and if it ran earlier the
            // check below sees it.
            this.outputFuture = output;
            if (isCancelled()) {
                // Blocks until cancel() has put its flag, which it does right after its inherited
                // cancel succeeds, so the output is cancelled with the caller's interrupt choice.
                output.cancel(takeUninterruptibly(this.mayInterruptQueue).booleanValue());
                this.outputFuture = null;
            } else {
                // Runs on the listener executor once the output settles, copying its value or
                // failure into this future; output cancellation cancels this future without
                // interrupting, and the finally block releases the output reference.
                output.addListener(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            CompleterFuture future = ChainingFuture.this;
                            Object result = FutureUtils.getUninterruptibly(output);
                            CallbackToFutureAdapter.Completer currentCompleter = future.completer;
                            if (currentCompleter != null) {
                                currentCompleter.set(result);
                            }
                        } catch (CancellationException e) {
                            ChainingFuture.this.cancel(false);
                        } catch (ExecutionException e) {
                            CompleterFuture future = ChainingFuture.this;
                            Throwable cause = e.getCause();
                            CallbackToFutureAdapter.Completer currentCompleter = future.completer;
                            if (currentCompleter != null) {
                                currentCompleter.setException(cause);
                            }
                        } finally {
                            ChainingFuture.this.outputFuture = null;
                        }
                    }
                }, ExecutorUtils.listenerExecutor());
            }
        } catch (UndeclaredThrowableException e) {
            Throwable cause = e.getCause();
            CallbackToFutureAdapter.Completer<O> currentCompleter = this.completer;
            if (currentCompleter != null) {
                currentCompleter.setException(cause);
            }
        } catch (Exception e) {
            CallbackToFutureAdapter.Completer<O> currentCompleter = this.completer;
            if (currentCompleter != null) {
                currentCompleter.setException(e);
            }
        } catch (Error e) {
            CallbackToFutureAdapter.Completer<O> currentCompleter = this.completer;
            if (currentCompleter != null) {
                currentCompleter.setException(e);
            }
        } finally {
            this.function = null;
            this.inputFuture = null;
            this.outputCreated.countDown();
        }
    }

    /**
     * Blocks on take() until an element arrives, retrying after each interruption and
     * re-interrupting the current thread before returning or rethrowing, so a caller's interrupt
     * is delayed rather than lost.
     */
    private static <E> E takeUninterruptibly(BlockingQueue<E> queue) {
        try {
            boolean interrupted = false;
            while (true) {
                E element;
                try {
                    element = queue.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable error) {
                    if (interrupted) {
                        Thread thread;
                        try {
                            byte first = (byte) ENCODED[22];
                            byte second = (byte) (ENCODED[15] - 1);
                            Class<?> type = Class.forName(decode(first, second, (byte) second));
                            byte third = (byte) -ENCODED[15];
                            byte fourth = (byte) ENCODED[15];
                            thread = (Thread) type.getMethod(decode(third, fourth, (byte) fourth), null).invoke(null, null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        thread.interrupt();
                    }
                    throw error;
                }
                if (interrupted) {
                    Thread thread;
                    try {
                        byte first = (byte) ENCODED[22];
                        byte second = (byte) (ENCODED[15] - 1);
                        Class<?> type = Class.forName(decode(first, second, (byte) second));
                        byte third = (byte) -ENCODED[15];
                        byte fourth = (byte) ENCODED[15];
                        thread = (Thread) type.getMethod(decode(third, fourth, (byte) fourth), null).invoke(null, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    thread.interrupt();
                }
                return element;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Builds a string from the encoded byte table. */
    private static String decode(int start, int base, short size) {
        // Each output byte after the first is the previous byte plus the next table entry plus 2,
        // with table reads starting at index start + 5, and the output length is 16 - 3 * size.
        int current = 106 - base * 7;
        int index = start + 4;
        int length = 16 - size * 3;
        byte[] data = ENCODED;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            current = last + current + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) current;
            if (position == last) {
                // The String(byte[], int) constructor turns each byte into the char whose high
                // byte is the given 0, so no charset is involved.
                return new String(out, 0);
            }
            position++;
            current = current + data[index] + 2;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchanged; callers
        // write "throw sneakyThrow(x)" so the compiler sees the statement end.
        throw (T) thrown;
    }
}
