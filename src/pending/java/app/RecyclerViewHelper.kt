package app

import android.content.Context

import java.util.concurrent.ExecutorService

/**
 * Persists [Span]s for the "tracing" feature, mapping them to [SpanEvent]s before they are written.
 */
class RecyclerViewHelper(
    preferenceManager: StorageConfig,
    parserConfiguration: Context,
    scope: ExecutorService,
    dataStore: SpanDataProvider,
    messageAdapter: InitialLoadParams,
    responseAdapter: AnnotationsSupplier,
    definition: String,
    classProvider: Logger,
    mapper: SpanEventTransformer
) : PersistenceStrategy<Span>(
    FeatureStorage(
        preferenceManager,
        parserConfiguration,
        "tracing",
        scope,
        classProvider
    ),
    scope,
    PreferenceMapper(
        SpanEventConverter(
            dataStore,
            messageAdapter,
            responseAdapter
        ), SpanEventMapper(mapper), SpanEventSerializer(definition)
    ),
    PayloadFormat.defaultFormat(),
    classProvider
)
