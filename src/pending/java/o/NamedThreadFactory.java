/*
 * Thread factory that names each thread from a fixed prefix plus a counter shared with the caller,
 * and runs the submitted work inside a RunnableWrapperTask.
 */
package o;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    private String name;
    private AtomicLong counter;

    public NamedThreadFactory(String name, AtomicLong atomicLong) {
        this.name = name;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(new RunnableWrapperTask(r));
        String prefix = name;
        // getAndIncrement gives each thread its own suffix; for the prefix "io" the names are
        // "io1", then "io2".
        thread.setName(prefix + this.counter.getAndIncrement());
        return thread;
    }
}
