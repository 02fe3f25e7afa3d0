package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.FlowCollector

class ParentInfoDecodingCollector(
    private val collector: FlowCollector<NoteParentInfo>,
    private val reference: TypeReference<NoteParentInfo>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The string is the script's JSON answer, parsed as the parent's info.
        collector.emit(DataSourceRepository.mapper.readValue(value, reference))
    }
}
