package o;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable<Void> {
    private Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        this.runnable.run();
        return null;
    }
}
