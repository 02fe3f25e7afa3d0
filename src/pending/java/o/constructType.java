/*
 * Delays the signals of an upstream by a fixed time on a worker from the given scheduler. Each
 * subscription creates its own worker and DelayedSubscriber. onNext and onComplete are scheduled
 * after delay, while onError waits only when delayError is set. Scheduled tasks call the
 * downstream, and the terminal tasks dispose the worker afterwards. Requests and y_ go straight to
 * the upstream subscription.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class constructType<T> extends BeanProperty$Std<T, T>
{
    static final class DelayedSubscriber<T>
        implements findSerializer<T>, addKeySerializers
    {

        /**
         * Set once in onSubscribe; requests and y_ are later forwarded to it.
         */
        private addKeySerializers upstream;
        final addDeserializers<? super T> downstream;
        private long delay;
        private TimeUnit unit;
        final hasAsValueAnnotation.RemoteActionCompatParcelizer worker;
        private boolean delayError;

        @Override
        public final void onSubscribe(addKeySerializers subscription)
        {
            // validate accepts only the first subscription while upstream is still null and
            // refuses any later one, so downstream.onSubscribe runs once.
            if (SubscriptionHelper.validate(upstream, subscription))
            {
                upstream = subscription;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t)
        {
            // Each item gets its own task, and the delay counts from its arrival. Items arriving
            // at 0 ms and 30 ms with a 100 ms delay are scheduled for about 100 ms and 130 ms.
            worker.schedule(new OnNextTask(t), delay, unit);
        }

        @Override
        public final void onError(Throwable throwable)
        {
            // With delayError false, the error is scheduled with zero delay, so it is not held
            // back the way items and completion are. With delayError true, it waits like the other
            // signals.
            worker.schedule(new OnErrorTask(throwable), delayError ? delay : 0L, unit);
        }

        @Override
        public final void onComplete()
        {
            worker.schedule(new OnCompleteTask(), delay, unit);
        }

        @Override
        public final void AudioAttributesCompatParcelizer(long l)
        {
            upstream.AudioAttributesCompatParcelizer(l);
        }

        @Override
        public final void y_()
        {
            // Also disposes the worker, which otherwise only the terminal tasks do.
            upstream.y_();
            worker.dispose();
        }

        DelayedSubscriber(addDeserializers<? super T> actual, 
                long l, TimeUnit timeUnit, hasAsValueAnnotation.RemoteActionCompatParcelizer delayWorker, boolean flag)
        {
            downstream = actual;
            delay = l;
            unit = timeUnit;
            worker = delayWorker;
            delayError = flag;
        }

        final class OnErrorTask
            implements Runnable
        {

            private DelayedSubscriber<T> parent;
            private final Throwable error;

            @Override
            public final void run()
            {
                try
                {
                    parent.downstream.onError(error);
                }
                finally
                {
                    // The worker is disposed in finally, so it is released even if the downstream
                    // throws; no signal follows a terminal one.
                    parent.worker.dispose();
                }
            }

            OnErrorTask(Throwable throwable)
            {
                parent = DelayedSubscriber.this;
                error = throwable;
            }
        }


        final class OnCompleteTask
            implements Runnable
        {

            private DelayedSubscriber<T> parent;

            @Override
            public final void run()
            {
                try
                {
                    parent.downstream.onComplete();
                }
                finally
                {
                    // Same finally rule as the error task: the worker is released even if
                    // onComplete throws.
                    parent.worker.dispose();
                }
            }

            OnCompleteTask()
            {
                parent = DelayedSubscriber.this;
            }
        }


        final class OnNextTask
            implements Runnable
        {

            private DelayedSubscriber<T> parent;
            private final T value;

            @Override
            public final void run()
            {
                // Unlike the terminal tasks, this task leaves the worker running for later
                // signals.
                parent.downstream.onNext(value);
            }

            OnNextTask(T t)
            {
                parent = DelayedSubscriber.this;
                value = t;
            }
        }

    }


    private long delay;
    private TimeUnit unit;
    private hasAsValueAnnotation scheduler;
    private boolean delayError;

    public constructType(findSerializationKeyType<T> upstream, long l, TimeUnit 
            timeUnit, hasAsValueAnnotation delayScheduler, boolean flag)
    {
        super(upstream);
        delay = l;
        unit = timeUnit;
        scheduler = delayScheduler;
        delayError = flag;
    }

    @Override
    public final void subscribeActual(addDeserializers<? super T> s)
    {
        addDeserializers downstream = s;
        // With delayError false, the downstream is wrapped in findPath; with true, it is used
        // directly.
        if (!delayError)
        {
            downstream = new findPath<>(s);
        }
        // A fresh worker per subscription, so each DelayedSubscriber owns the worker it later
        // disposes.
        hasAsValueAnnotation.RemoteActionCompatParcelizer worker = scheduler.createWorker();
        // Subscribes AudioAttributesCompatParcelizer_3, inherited from BeanProperty$Std, with the
        // delaying subscriber.
        AudioAttributesCompatParcelizer_3.subscribe(new DelayedSubscriber(downstream, delay, unit, worker, delayError));
    }
}
