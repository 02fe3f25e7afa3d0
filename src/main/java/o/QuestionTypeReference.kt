/*
 * Type token that lets Jackson convert a map into one Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionTypeReference: TypeReference<Question>()
