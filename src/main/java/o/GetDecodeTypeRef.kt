/*
 * Jackson type token for NoteDocument, used when decoding cached GET answers.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class GetDecodeTypeRef : TypeReference<NoteDocument>() {}
