/*
 * Assembles a dependency graph of providers for a data service and a data store, built from an
 * Android Context. The constructor wires the providers in order: executor and context first, then
 * the data source, cache, store and repository. Next come three factories that share the executor,
 * source, repository and store providers, and last the service provider that takes those three.
 * Singleton factories are reused, and the source, store and service are wrapped in
 * CachingProvider, so the two accessors return whatever those wrappers give. The Builder collects
 * the Context, which must be set before build creates the component.
 */
package o;

import android.content.Context;

import com.datadog.android.log.model.LogEvent;

import java.util.Objects;
import java.util.concurrent.Executor;

final class DataComponent extends BaseDataComponent {
    private ValueProvider<Executor> executorProvider;
    private ValueProvider<Context> contextProvider;
    /**
     * Caching wrapper around the data source factory, passed to the sync-action and log-event
     * factories.
     */
    private ValueProvider childProvider;
    private ValueProvider createLayoutStateProvider;
    /**
     * Store provider shared by the repository and the sync-action, log-event and collector
     * factories, and returned by dataStore.
     */
    private ValueProvider<DefaultDataStore> fillProvider;
    private ValueProvider<Repository> updateLayoutStateProvider;
    private ValueProvider<RemoteMediator$InitializeAction.RemoteActionCompatParcelizer> logChildrenProvider;
    private ValueProvider<LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer> updateAnchorProvider;
    private ValueProvider<SharedFlowProducer$collectionJob$1$1.read> calculateExtraProvider;
    private ValueProvider<DataService> rootProvider;

    /**
     * The byte argument is ignored; this package-visible constructor lets Builder reach the
     * private one.
     */
    DataComponent(Context context, byte b) {
        this(context);
    }

    // Wires every provider of the graph in dependency order.
    private DataComponent(Context context) {
        // The shared executor factory is wrapped only if it is not already a CachingProvider, so
        // it is never wrapped twice.
        ValueProvider executor = ExecutorFactory.InstanceHolder.INSTANCE;
        Objects.requireNonNull(executor);
        executorProvider = !(executor instanceof CachingProvider) ? new CachingProvider<>(executor) : executor;
        // A null context fails here with this message, before any provider is built.
        Objects.requireNonNull(context, "instance cannot be null");
        contextProvider = new InstanceProvider<>(context);
        SharedOptionsFactory sourceOptions = SharedOptionsFactory.InstanceHolder.INSTANCE;
        SharedStateFactory sourceState = SharedStateFactory.InstanceHolder.INSTANCE;
        LocalDataSourceFactory localSource = new LocalDataSourceFactory(contextProvider,
                sourceOptions, sourceState);
        DataSourceFactory source = new DataSourceFactory(contextProvider,
                localSource);
        childProvider = new CachingProvider<>(source);
        StoreOptionsFactory storeOptions = StoreOptionsFactory.InstanceHolder.INSTANCE;
        StoreKeyFactory storeKey = StoreKeyFactory.InstanceHolder.INSTANCE;
        // Left unwrapped, so the store factory receives the cache factory itself.
        createLayoutStateProvider = new CacheFactory(contextProvider, storeOptions, storeKey);
        SharedOptionsFactory storeSharedOptions = SharedOptionsFactory.InstanceHolder.INSTANCE;
        SharedStateFactory storeSharedState = SharedStateFactory.InstanceHolder.INSTANCE;
        StorePolicyFactory policy = StorePolicyFactory.InstanceHolder.INSTANCE;
        DataStoreFactory storeFactory = new DataStoreFactory(storeSharedOptions, storeSharedState,
                policy, createLayoutStateProvider);
        this.fillProvider = new CachingProvider<>(storeFactory);
        SharedOptionsFactory settingsOptions = SharedOptionsFactory.InstanceHolder.INSTANCE;
        SettingsFactory settings = new SettingsFactory(settingsOptions);
        SharedStateFactory repositoryState = SharedStateFactory.InstanceHolder.INSTANCE;
        // The repository takes the store provider, so fillProvider must be assigned before this
        // line.
        updateLayoutStateProvider = new RepositoryFactory(contextProvider,
                (ValueProvider) this.fillProvider, settings, repositoryState);
        ValueProvider storeProvider;
        // Both names alias fillProvider, so the sync-action factory receives the same store
        // provider in two parameter slots.
        ValueProvider sameStoreProvider = storeProvider = this.fillProvider;
        logChildrenProvider = new SyncActionFactory(executorProvider, childProvider,
                updateLayoutStateProvider, storeProvider, sameStoreProvider);
        ValueProvider<DefaultDataStore> anchorStore = this.fillProvider;
        SharedOptionsFactory logOptions = SharedOptionsFactory.InstanceHolder.INSTANCE;
        // anchorStore is passed twice, in the third and sixth slots.
        updateAnchorProvider = new LogEventFactory(contextProvider, childProvider,
                (ValueProvider) anchorStore, updateLayoutStateProvider, executorProvider,
                (ValueProvider) anchorStore, logOptions);
        ValueProvider<DefaultDataStore> collectorStore = this.fillProvider;
        calculateExtraProvider = new CollectorFactory(executorProvider,
                (ValueProvider) collectorStore, updateLayoutStateProvider, (ValueProvider) collectorStore);
        SharedOptionsFactory serviceOptions = SharedOptionsFactory.InstanceHolder.INSTANCE;
        SharedStateFactory serviceState = SharedStateFactory.InstanceHolder.INSTANCE;
        // Built last because it depends on the three providers assigned just above.
        DataServiceFactory serviceFactory = new DataServiceFactory(serviceOptions, serviceState,
                (ValueProvider) logChildrenProvider, updateAnchorProvider,
                calculateExtraProvider);
        rootProvider = new CachingProvider<>(serviceFactory);
    }

    @Override
    final DataService dataService() {
        return rootProvider.get();
    }

    @Override
    final DataStore dataStore() {
        return fillProvider.get();
    }

    static final class Builder implements BaseDataComponent.ComponentBuilder {
        /**
         * Byte table read by build to form a class name.
         */
        private static byte[] ENCODED = {};
        public static final int MASK;
        private Context context;

        static {
            MASK = 155;
        }

        private Builder() {}

        Builder(byte b) {
            this();
        }

        // Decodes the name of the required class, then checks that a context was set.
        @Override
        public final BaseDataComponent build() {
            try {
                // Each pass writes value into decoded and then adds encoded[index] minus 8 to
                // value. Because index starts at 3 and is incremented before each read, the first
                // table byte read is at index 4. If the table is null, the first byte written
                // becomes 92 (3 + 97 - 8) instead of 97.
                Context currentContext = context;
                byte[] encoded = ENCODED;
                byte[] decoded = new byte[23];
                int index = 3;
                int value = 97;
                int position;
                if (encoded == null) {
                    position = 0;
                    value = index + 97 - 8;
                    index = 3;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    int next = position + 1;
                    decoded[position] = (byte) value;
                    if (next == 23) {
                        // Runs once 23 bytes are written. The two-argument String constructor
                        // makes each byte a char with a zero high byte.
                        Class<?> requiredClass = Class.forName(new String(decoded, 0));
                        if (currentContext == null) {
                            // The loaded class's canonical name is used only in this error
                            // message.
                            StringBuilder builder = new StringBuilder().append(requiredClass.getCanonicalName())
                                    .append(" must be set");
                            throw new IllegalStateException(builder.toString());
                        }
                        // Passes the context with a dummy byte to reach the package-visible
                        // constructor.
                        return new DataComponent(context, (byte) 0);
                    }
                    byte delta = encoded[index];
                    position = next;
                    value = value + delta - 8;
                }
            } catch (Throwable thrown) {
                // Any throwable from the table reads, class loading or the state check leaves
                // unchanged, so checked exceptions such as ClassNotFoundException escape
                // unwrapped.
                throw rethrow(thrown);
            }
        }

        @Override
        public final BaseDataComponent.ComponentBuilder context(final Context context) {
            // Null is rejected here, so build's null check only catches a builder whose context
            // was never set.
            Objects.requireNonNull(context);
            this.context = context;
            return this;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets the compiler accept throwing any throwable, and the
            // RuntimeException return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
