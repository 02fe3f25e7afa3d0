/*
 * Jackson type token that tells convertValue to build a NoteDocument from POST responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class PostNoteDocumentTypeRef : TypeReference<NoteDocument>() {}
