/*
 * Offers static helpers around SpanWriter, plus interfaces for storing values, handling status
 * strings and driving snackbar-style callbacks. The class cannot be instantiated because its
 * constructor is private.
 */
package app

import android.content.Context
import androidx.compose.material.SnackbarDuration
import java.io.File

/**
 * Entry points for creating and running [SpanWriter] instances.
 */
public open class SpanSupport private constructor() {
    public companion object {
        @JvmStatic
        public fun writeFile(context: Context, text: String, fileName: String) {
            // Uses a fresh writer for each call and passes null as the last write argument.
            SpanWriter().write(context, text, fileName, null)
        }

        @JvmStatic
        public fun createSpans(): SpanWriter {
            val file = SpanWriter()
            // Unlike writeFile, this sets enabled to true before the caller gets the writer.
            file.enabled = true
            return file
        }
    }

    public interface Store {
        public fun store(context: Context, values: Array<String>, name: String, file: File, writer: SpanWriter)
    }

    public interface Status {
        public fun transform(value: String): String

        public fun handle(value: String)

        public fun process(value: String)

        public fun values(): Array<String>

        public fun format(value: String): String
    }

    public interface Callback {
        public fun duration(): SnackbarDuration

        public fun text(): String

        public fun start()

        public fun label(): String

        public fun stop()
    }
}
