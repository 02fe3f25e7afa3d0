/*
 * Keeps one process-wide instance tied to a Handler on its own background thread, created lazily
 * by the first getInstance call. runTask sends callables to the same executor that getExecutor
 * returns and hands back a Task from a TaskCompletionSource.
 */
package o;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.sdkinternal.zzh;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class MlKitHandler {
    private static final Object LOCK = new Object();
    private static MlKitHandler instance;
    private Handler handler;

    private MlKitHandler(Looper looper) {
        this.handler = new zza(looper);
    }

    public static Executor getExecutor() {
        return zzh.INSTANCE;
    }

    public static MlKitHandler getInstance() {
        // The lock makes creation happen once; the thread is started before getLooper, which waits
        // until the thread's looper exists.
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MlKitHandler(looper);
            }
            MlKitHandler mlKitHandler = instance;
            return mlKitHandler;
        }
    }

    public final <ResultT> Task<ResultT> runTask(Callable<ResultT> callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        TaskRunnables.CallableRunnable callableRunnable = new TaskRunnables.CallableRunnable(callable, taskCompletionSource);
        // The callable runs on the shared executor, not on the handler thread; the returned Task
        // belongs to the completion source given to the runnable.
        zzh.INSTANCE.execute(callableRunnable);
        return taskCompletionSource.getTask();
    }

    /**
     * Static access to the private handler for code outside the instance.
     */
    public static Handler getHandler(MlKitHandler mlKitHandler) {
        return mlKitHandler.handler;
    }
}
