package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.WorkerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import common.AsyncTaskExecutors;
import common.Logger;

/**
 * Layer that makes running background operations easier.
 * <p/>
 * <h1>Callbacks</h1>
 * <p/>
 * On the correct thread, optional callbacks are provided for execution of an
 * AsyncTask:
 * <p/>
 * <ol>
 * <li>{@link #onPreExecute()}</li>
 * <li>{@link #onSuccess(Object)}</li>
 * <li>{@link #onError(Throwable)}</li>
 * </ol>
 * <p/>
 * <h1>Serial and parallel execution</h1>
 * <p/>
 * Serial is using the executor returned by {@link AsyncTaskExecutors#getSerialExecutor()} and parallel
 * is using {@link AsyncTaskExecutors#getThreadPoolExecutor()}. When publishing results (i.e., message
 * queue usage), both parallel and serial AsyncTasks are running on the same message queue.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final String LOG_TAG = AsyncTask.class.getSimpleName();

    /**
     * Message codes handled by InternalHandler. Every msg.obj is an AsyncTaskResult.
     */
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_EXECUTION_FAILED = 0x3;

    private static InternalHandler sHandler;
    private final FutureTask<Result> mFuture;

    private final WorkerRunnable<Params, Result> mWorker;
    private volatile Status mStatus = Status.PENDING;

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread sends the
     * message.
     */
    static class InternalHandler extends Handler {

        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_EXECUTION_FAILED:
                    // data[0] is the Throwable, often an ExecutionException that wraps the real
                    // cause. This path skips finish(), so neither onSuccess nor onCancelled runs;
                    // the status is set to FINISHED here instead.
                    result.task.onError((Throwable) result.data[0]);
                    result.task.mStatus = Status.FINISHED;
                    break;
            }
        }

    }

    /**
     * @return Singleton handler to execute messages on the main thread.
     */
    private static Handler getHandler() {
        // Creation is lazy and synchronized, so threads that post at the same moment share one
        // handler.
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    /**
     * Current status of the AsyncTask, can be queried via {@link #getStatus()}.
     */
    public enum Status {

        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,

        /**
         * Indicates that the task is running.
         */
        RUNNING,

        /**
         * Indicates that the task has finished.
         */
        FINISHED
    }


    public AsyncTask() {

        mWorker = new WorkerRunnable<Params, Result>() {

            @Override
            public Result call() throws Exception {
                // Set before doInBackground, so done() knows the worker already posted, or will
                // post, the result and does not post a second one.
                mTaskInvoked.set(true);

                // This lowers the priority of the executor thread itself, and the change stays on
                // that thread after this task.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // noinspection unchecked
                try {
                    return postResult(doInBackground(params));
                } catch (Exception e) {
                    if (AsyncTask.this.mFuture.isCancelled()) {
                        postResult(null);
                    }
                    throw e;
                }
            }
        };

        // done() runs on the thread that completes the future: the worker after call() returns or
        // throws, or the thread that calls cancel().
        mFuture = new FutureTask<Result>(mWorker) {

            @Override
            protected void done() {
                try {
                    // On normal completion the worker has already posted, so this call does
                    // nothing. An exception from doInBackground reaches here as an
                    // ExecutionException.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    postThrowable(e);
                } catch (ExecutionException e) {
                    postThrowable(e);
                } catch (CancellationException e) {
                    // If the task was cancelled before the worker ran, finish(null) is posted so
                    // onCancelled still fires. If the worker had started, its own result covers
                    // this.
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    postThrowable(t);
                }
            }

        };
    }

    private void postResultIfNotInvoked(Result result) {
        // Prevents a second MESSAGE_POST_RESULT for the same task.
        if (mTaskInvoked.get() == false) {
            postResult(result);
        }
    }

    private Throwable postThrowable(Throwable throwable) {
        getHandler().obtainMessage(MESSAGE_EXECUTION_FAILED,
          new AsyncTaskResult<Throwable>(this, throwable)).sendToTarget();
        return throwable;
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message =
          getHandler()
            .obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Called when the task {@link #doInBackground(Object...)} fails, default
     * implementation simply logs the throwable. This method is called
     * with the context of the main thread.
     */
    public void onError(Throwable throwable) {
        Logger.log(LOG_TAG, "An error has been thrown by the background operation", throwable);
    }

    /**
     * Runs on the calling thread before
     * {@link #doInBackground(Object[])}
     * during the call of {@link AsyncTask#execute(Object[])} and its
     * variants.
     * <p/>
     * Default does nothing.
     */
    protected void onPreExecute() {
        // No default implementation
    }

    /**
     * Called on the main thread instead of {@link #onSuccess(Object)} once the task
     * was cancelled with {@link AsyncTask#cancel(boolean)}.
     *
     * @param result The result returned from
     *               {@link #doInBackground(Object[])}.
     *               <p/>
     *               Default calls {@link #onCancelled()}. Subclasses can simply
     *               override {@link #onCancelled()} if they do not care about the
     *               result.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * Called on the main thread once the task was cancelled with
     * {@link AsyncTask#cancel(boolean)}.
     *
     * @see #onCancelled(Object)
     */
    protected void onCancelled() {
        // Default implementation
    }

    /**
     * @return {@code true} if the task has been cancelled
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Cancels the task.
     *
     * @param mayInterruptIfRunning Set to {@code true} if you want cancellation
     *                              to be made immediately regardless of the state of the
     *                              background operation.
     * @return {@code false} if the task could not be cancelled, typically
     * because it has already completed normally; true otherwise
     * @see #isCancelled()
     * @see #onCancelled(Object)
     * @see #onCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set even when the future cannot be cancelled. For example, a result that is
        // computed but not yet delivered then reaches onCancelled(result) instead of onSuccess.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Waits indefinitely for the function to return a result.
     *
     * @return The returned result
     * @throws InterruptedException if the operation was interrupted
     * @throws ExecutionException if the operation could not be completed
     * @see #get(long, TimeUnit)
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    /**
     * Waits timeout the function to return a result.
     *
     * @param timeout The maximum amount of time to wait for a result
     * @param unit Time units for timeout value.
     * @return The returned value.
     * @throws InterruptedException if the operation was interrupted
     * @throws ExecutionException if the operation could not be completed
     * @throws TimeoutException if a timeout was given and the operation did not
     * complete within the timeout time span
     * @see #get()
     */
    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
                                                                ExecutionException,
                                                                TimeoutException {
        return mFuture.get(timeout, unit);
    }

    /**
     * Executes the task with the specified parameters. The task returns itself
     * (this) so that the caller can keep a reference to it.
     * <p/>
     * Note: this function schedules the task on an
     * {@link Executor}.
     * <p/>
     * <em>Warning:</em> Be careful to not perform actual work in
     * {@link #onSuccess(Object)}. This is executed on the main thread so any
     * heavy operation should be done in the
     * {@link #doInBackground(Object[])} method.
     *
     * @param params The parameters of the task.
     * @return This instance of AsyncTask.
     * @throws IllegalStateException If {@link #getStatus()} returns either
     * {@link AsyncTask.Status#RUNNING} or
     * {@link AsyncTask.Status#FINISHED}.
     * @see #executeOnExecutor(Executor, Object[])
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(AsyncTaskExecutors.getThreadPoolExecutor(), params);
    }

    /**
     * This is the same as calling {@link #execute(Object[])} with the same
     * arguments but runs the task in a serial fashion so that tasks that have
     * been scheduled with this operation will be completed successfully
     * serially.
     *
     * @param params The parameters of the task.
     * @return This instance of AsyncTask.
     * @throws IllegalStateException If {@link #getStatus()} returns either
     * {@link AsyncTask.Status#RUNNING} or
     * {@link AsyncTask.Status#FINISHED}.
     * @see #executeOnExecutor(Executor, Object[])
     */
    public final AsyncTask<Params, Progress, Result> executeSerial(Params... params) {
        return executeOnExecutor(AsyncTaskExecutors.getSerialExecutor(), params);
    }

    /**
     * Executes the task with the specified parameters on the given executor.
     *
     * @param params The parameters of the task.
     * @return This instance of AsyncTask.
     * @throws IllegalStateException If {@link #getStatus()} returns either
     * {@link AsyncTask.Status#RUNNING} or
     * {@link AsyncTask.Status#FINISHED}.
     * @see #execute(Object[])
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(
      java.util.concurrent.Executor executor,
      Params... params) {

        // Only a PENDING task may start, so each instance runs once.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                                                    + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                                                    + " the task has already been executed "
                                                    + "(a task can be executed only once)");
            }
        }

        // Set before onPreExecute, so calling execute again from inside onPreExecute throws.
        mStatus = Status.RUNNING;

        onPreExecute();

        // Assigned before the handoff to the executor. The executor's submission gives the worker
        // thread a view of this value.
        mWorker.params = params;

        try {
            executor.execute(mFuture);
        } catch (RejectedExecutionException e) {
            Logger.log(LOG_TAG, "Unable to execute AsyncTask", e);
            postThrowable(e);
        }

        return this;
    }

    /**
     * This method can be invoked from
     * {@link #doInBackground(Object[])} to publish updates on the UI thread
     * while the background operation is still running. Each call to this method
     * will trigger the execution of {@link #onProgressUpdate(Object...)} on the
     * UI thread.
     *
     * @param values The progress values to update the UI with.
     */
    @SuppressWarnings("unchecked")
    protected final void publishProgress(Progress... values) {
        // Progress sent after cancel() is dropped. Messages that are already queued are still
        // delivered.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
              new AsyncTaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread. The status becomes FINISHED only after the callback returns.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }

        mStatus = Status.FINISHED;
    }

    /**
     * Used when invoking callbacks at the right thread.
     */
    @SuppressWarnings("rawtypes")
    static final class AsyncTaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }



    /**
     * Runs on the UI thread after {@link #publishProgress(Object...)} is
     * invoked. This method is called with the context of the main thread.
     * <p/>
     * Default does nothing.
     *
     * @param values Values representing the progress of the background
     *               operation.
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Executed on a background thread and should contain the actual work to be
     * done.
     *
     * @param params Parameters for this task.
     * @return The result of the background operation
     * @throws Exception Any exception thrown during the background operation
     * will be wrapped in an {@link ExecutionException} and passed to
     * {@link #onError(Throwable)}
     */
    @WorkerThread
    protected abstract Result doInBackground(Params... params) throws Exception;

    /**
     * Runs on the UI thread after
     * {@link #doInBackground(Object[])}. The
     * specified result is the value returned by
     * {@link #doInBackground(Object[])}.
     * <p/>
     * This method is called with the context of the main thread.
     * <p/>
     * Default does nothing
     *
     * @param result The result returned from
     *               {@link #doInBackground(Object[])}
     */
    protected void onSuccess(Result result) {
    }

    /**
     * Convenience subclass to enable based on generics.
     */
    abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {

        /**
         * Set by executeOnExecutor before the task is scheduled.
         */
        Params[] params;
    }

}
