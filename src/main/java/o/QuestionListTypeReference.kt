/*
 * Type token that lets Jackson convert data into a list of Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListTypeReference: TypeReference<List<Question>>()
