/*
 * Jackson type token for turning an enum data source's inline value into a NoteDocument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class SourceNoteDocumentTypeRef : TypeReference<NoteDocument>() {}
