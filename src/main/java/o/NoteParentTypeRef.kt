/*
 * Jackson type token so the parent flow decodes script output as NoteParentInfo.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

class NoteParentTypeRef : TypeReference<NoteParentInfo>()
