/*
 * Builds the two consumers a fetch result exposes from a file provider, an executor, a hint source
 * and a key-reuse setting. A single load state flow is created first and passed to both the
 * refresher and the default pair consumer, so the two share one load state. The refresher is
 * created eagerly. The pair consumer is built lazily, on first request, through an overridable
 * factory.
 */
package o

import java.util.concurrent.ExecutorService

public open class DefaultFetchResult<T>(
   fileProvider: FileProvider,
   executor: ExecutorService,
   stringMapper: StringMapper<T>,
   hints: HintSource,
   keyReuseSupported: KeyReuseSupported
) : FetchResult<T> {
   public final val fileProvider: FileProvider
   public final val executor: ExecutorService
   public final val hints: HintSource
   public final val loadStateFlow: LoadStateFlow
   private val pairConsumerDelegate: Lazy<PairConsumer<T>>
   private val refresher: Refresher

   init {
      this.fileProvider = fileProvider;
      this.executor = executor;
      this.hints = hints;
      this.loadStateFlow = LoadStateFlow(keyReuseSupported);
      // The lazy factory runs at most once, on the first pairConsumer call, after every field
      // above has been assigned.
      this.pairConsumerDelegate = lazy {
         createPairConsumer(this.fileProvider, this.executor, stringMapper, this.hints, keyReuseSupported)
      };
      this.refresher = Refresher(fileProvider, hints, this.loadStateFlow as LoadStateSource, keyReuseSupported);
   }

   final override fun refreshConsumer(): RefreshConsumer {
      return this.refresher as RefreshConsumer;
   }

   public open fun createPairConsumer(
      fileProvider: FileProvider,
      executor: ExecutorService,
      stringMapper: StringMapper<T>,
      hints: HintSource,
      keyReuseSupported: KeyReuseSupported
   ): PairConsumer<T> {
      return SetUserRestorationPolicy(
         RemoveLoadStateListener(fileProvider, stringMapper, hints, this.loadStateFlow as LoadStateSource, keyReuseSupported) as PairConsumer<T>,
         executor,
         keyReuseSupported
      ) as PairConsumer<T>;
   }

   final override fun pairConsumer(): PairConsumer<T> {
      return this.pairConsumerDelegate.value;
   }
}
