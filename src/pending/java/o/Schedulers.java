/*
 * Exposes shared io, trampoline, computation and single schedulers and wraps arbitrary executors.
 * Each default is given to an RxHooks init call as a Callable whose call() reads INSTANCE from a
 * nested holder class, so that instance is only constructed if the Callable is invoked. The io,
 * trampoline and computation getters pass the stored scheduler through an RxHooks hook on every
 * call, while single returns the stored value directly.
 */
package o;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {
    /**
     * All four fields are final and are assigned once in the static block, in the order io,
     * trampoline, computation, single.
     */
    private static final Scheduler ioScheduler;
    private static final Scheduler trampolineScheduler;
    private static final Scheduler computationScheduler;
    private static final Scheduler singleScheduler;

    static {
        ioScheduler = RxHooks.initIoScheduler(new IoCallable());
        trampolineScheduler = RxHooks.initTrampolineScheduler(new TrampolineCallable());
        computationScheduler = RxHooks.initComputationScheduler(new ComputationCallable());
        singleScheduler = RxHooks.initSingleScheduler(new SingleCallable());
    }

    public static Scheduler trampoline() {
        return RxHooks.onTrampolineScheduler(trampolineScheduler);
    }

    public static Scheduler computation() {
        return RxHooks.onComputationScheduler(computationScheduler);
    }

    public static Scheduler single() {
        return singleScheduler;
    }

    public static Scheduler io() {
        return RxHooks.onIoScheduler(ioScheduler);
    }

    /**
     * Returns a new ExecutorScheduler on every call and does not route it through any RxHooks
     * hook.
     */
    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    /**
     * Java initializes a holder class on first access, so INSTANCE is built only when
     * IoCallable.call reads it; the other three holders work the same way.
     */
    static final class IoHolder {
        static final Scheduler INSTANCE = new IoSchedulerImpl();
    }

    static final class IoCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class TrampolineHolder {
        static final Scheduler INSTANCE = new TrampolineSchedulerImpl();
    }

    static final class TrampolineCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return TrampolineHolder.INSTANCE;
        }
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new ComputationSchedulerImpl();
    }

    static final class ComputationCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        static final Scheduler INSTANCE = new SingleSchedulerImpl();
    }

    static final class SingleCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }
}
