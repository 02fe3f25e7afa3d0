package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.FlowCollector

class ParentInfoDecodingCollector(
    private val collector: FlowCollector<NoteParentInfo>,
    private val reference: TypeReference<NoteParentInfo>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // convertValue treats the string as a value to convert, not as JSON text to parse as
        // readValue would.
        collector.emit(DataSourceRepository.mapper.convertValue(value, reference))
    }
}
