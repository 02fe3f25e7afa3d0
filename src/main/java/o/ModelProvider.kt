package o

/** The view-model factories under the name their callers use (`ModelProvider.Factory`): androidx's ViewModelProvider.Factory. */
object ModelProvider {
    interface Factory : androidx.lifecycle.ViewModelProvider.Factory
}
