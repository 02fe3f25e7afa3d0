/*
 * Adapts a flow of script output strings into NoteParentInfo values. Each collect routes upstream
 * strings through ParentInfoDecodingCollector, which parses them with the repository mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteParentFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<NoteParentInfo>
) : Flow<NoteParentInfo> {
    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) {
        flow.collect(
            ParentInfoDecodingCollector(
                collector,
                reference
            )
        )
    }
}
