/*
 * Parses each JSON string it receives into a NoteDocument with the repository's shared mapper and
 * emits it downstream, so a parse error reaches whoever is collecting.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class GetDecodingCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(DataSourceRepository.mapper.readValue(value, reference))
    }
}
