/*
 * Presents a flow of JSON strings as a flow of NoteDocuments. Collecting it collects the upstream
 * through a DecodingCollector, so nothing is parsed until a consumer subscribes.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        flow.collect(
            DecodingCollector(
                collector,
                reference
            )
        )
    }
}
