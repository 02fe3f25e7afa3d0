/*
 * Converts the given map into a Question with the shared Jackson mapper and pushes it into the
 * view model's question source. Any exception goes to ErrorReporter.read and is not thrown.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.utils.ObjectMapperFactory

class QuestionParser(private val map: Map<String, Any>,
                     private val indenter: VirtualSessionViewModel
) {

    fun parse() {
        try {
            val objectMapper = ObjectMapperFactory.objectMapper()
            val question = objectMapper.convertValue(map, QuestionTypeReference())
            indenter.questionSource.update(question)
        } catch (e: Exception) {
            ErrorReporter.read(e)
        }
    }
}
