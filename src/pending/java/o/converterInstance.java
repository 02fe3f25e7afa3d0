/*
 * Runs a consumer on each item after the downstream has received it. subscribeActual picks
 * ConditionalDoOnSubscriber when the downstream is a findJsonKeyAccessor, which keeps its boolean
 * IconCompatParcelizer(T) path, and DoOnSubscriber otherwise. Both variants also apply the
 * consumer to every non-null item returned by their no-argument IconCompatParcelizer.
 */
package o;

public final class converterInstance<T> extends BeanProperty$Std<T, T>
{
    static final class ConditionalDoOnSubscriber<T> extends logicalType<T, T>
    {

        private isOutputAsCData<? super T> onAfterNext;

        @Override
        public final void onNext(T t)
        {
            write.onNext(t);
            // A nonzero RemoteActionCompatParcelizer skips the consumer here; such items still get
            // it when drawn through IconCompatParcelizer().
            if (RemoteActionCompatParcelizer != 0)
            {
                return;
            }
            try
            {
                onAfterNext.accept(t);
                return;
            }
            catch (Throwable e)
            {
                // A consumer failure goes to the inherited IconCompatParcelizer(Throwable) and
                // does not escape onNext.
                IconCompatParcelizer(e);
            }
        }

        @Override
        public final boolean IconCompatParcelizer(T t)
        {
            // The consumer runs whether or not the downstream accepted the item. The downstream's
            // result is returned unchanged, and a consumer failure does not turn it into false.
            boolean flag = write.IconCompatParcelizer(t);
            try
            {
                onAfterNext.accept(t);
            }
            catch (Throwable e)
            {
                IconCompatParcelizer(e);
            }
            return flag;
        }

        @Override
        public final int read(int i)
        {
            return AudioAttributesCompatParcelizer(i);
        }

        @Override
        public final T IconCompatParcelizer()
            throws Exception
        {
            // A null result means no item is available, so the consumer is not called. A consumer
            // exception propagates to the caller through throws Exception.
            T obj = read.IconCompatParcelizer();
            if (obj != null)
            {
                onAfterNext.accept(obj);
            }
            return obj;
        }

        ConditionalDoOnSubscriber(findJsonKeyAccessor<? super T> accessor, isOutputAsCData<? super T> consumer)
        {
            super(accessor);
            onAfterNext = consumer;
        }
    }

    static final class DoOnSubscriber<T> extends supportsUpdate<T, T>
    {

        private isOutputAsCData<? super T> onAfterNext;

        @Override
        public final void onNext(T t)
        {
            // Once the inherited IconCompatParcelizer flag is set, later items are dropped before
            // they reach the downstream.
            if (IconCompatParcelizer)
            {
                return;
            }
            AudioAttributesCompatParcelizer.onNext(t);
            // The consumer runs in onNext only when write is 0. A failure goes to read(Throwable),
            // not to read(int).
            if (write == 0)
            {
                try
                {
                    onAfterNext.accept(t);
                    return;
                }
                catch (Throwable e)
                {
                    read(e);
                }
            }
        }

        @Override
        public final int read(int i)
        {
            return RemoteActionCompatParcelizer(i);
        }

        @Override
        public final T IconCompatParcelizer()
            throws Exception
        {
            // Same null rule as the conditional variant: only non-null items reach the consumer.
            T obj = RemoteActionCompatParcelizer.IconCompatParcelizer();
            if (obj != null)
            {
                onAfterNext.accept(obj);
            }
            return obj;
        }

        DoOnSubscriber(addDeserializers<? super T> actual, isOutputAsCData<? super T> consumer)
        {
            super(actual);
            onAfterNext = consumer;
        }
    }


    private isOutputAsCData<? super T> onAfterNext;

    public converterInstance(findSerializationKeyType<T> upstream, isOutputAsCData<? super T> consumer)
    {
        super(upstream);
        onAfterNext = consumer;
    }

    @Override
    public final void subscribeActual(addDeserializers<? super T> actual)
    {
        // The instanceof test keeps a findJsonKeyAccessor downstream on its conditional path; the
        // raw casts follow from the wildcard type.
        if (actual instanceof findJsonKeyAccessor)
        {
            AudioAttributesCompatParcelizer_3.subscribe(new ConditionalDoOnSubscriber((findJsonKeyAccessor)actual, onAfterNext));
            return;
        } else
        {
            AudioAttributesCompatParcelizer_3.subscribe(new DoOnSubscriber(actual, onAfterNext));
            return;
        }
    }
}
