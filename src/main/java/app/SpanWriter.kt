package app

import android.content.Context
import java.io.File

/** Writes text to a file of the app's files folder ([SpanSupport]). */
class SpanWriter {
    /** Set on the writers that [SpanSupport.createSpans] hands out. */
    var enabled: Boolean = false

    /** Writes [text] to the file [fileName] in the app's files folder, then hands the file to [store] if one is given. */
    fun write(context: Context, text: String, fileName: String, store: SpanSupport.Store?) {
        val file = File(context.filesDir, fileName)
        file.writeText(text)
        store?.store(context, arrayOf(text), fileName, file, this)
    }
}
