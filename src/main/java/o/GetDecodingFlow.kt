/*
 * Wraps a flow of JSON strings so that collecting it yields NoteDocuments. Each collect subscribes
 * upstream through a GetDecodingCollector, so strings are decoded one at a time, only while
 * something is collecting.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        flow.collect(
            GetDecodingCollector(
                collector,
                reference
            )
        )
    }
}
