/*
 * Finds or downloads the document behind a navigation document and publishes the local File
 * through file. Construction may first rewrite the location through a helper resolved at runtime,
 * using the current event's eid and node URL. The coroutine then picks a cache file, reuses it
 * when allowed, and otherwise streams the HTTP response into it. It publishes null when the
 * download fails.
 */
package o

import app.ApplicationHolder as AppContextHolder
import common.ServiceLocator as Injector
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.utils.RenderValues
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * Provides the [InputStream] as well as exposes the PDF [LiveData].
 *
 */
class DocumentViewModel(
        val navDocument: DocumentNavDoc,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModelBase() {

    /**
     * Only the init coroutine writes here; readers get it as read-only LiveData through file.
     */
    private val cacheFile: MutableLiveResult<File> = MutableLiveResult<File>()

    val file: LiveData<File>
        get() = cacheFile

    init {
        fun String?.ensureEid(eid: String?, nodeUrl: String): String? {
            this ?: return null
            val isRemote = contains("https://") || contains("http://")
            // Local paths are rewritten, as are remote URLs that contain nodeUrl but no /api/;
            // other remote URLs pass through. An empty nodeUrl is contained in every string, so
            // any remote URL without /api/ is then rewritten.
            if ((contains(nodeUrl) || !isRemote) && (!contains("/api/") || !isRemote)) {
                // For "a/b/c.pdf" the helper gets first "a" and last "c.pdf"; with no slash, both
                // are the whole string.
                val parts = split("/")
                val first = parts.firstOrNull() ?: ""
                val last = parts.lastOrNull() ?: ""
                try {
                    // Builds the location through a class resolved at runtime, called by method name
                    return (ClassResolver.resolve(31 - TextUtils.lastIndexOf("", '0'),
                            Color.argb(0, 0, 0, 0).toChar(),
                            ViewConfiguration.getKeyRepeatDelay() shr 16) as Class<*>)
                            .getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, first, last) as String?
                } catch (e: Throwable) {
                    // Reflective invoke wraps what the helper throws, so the cause is rethrown to
                    // surface the helper's own exception.
                    throw e.cause ?: e
                }
            }
            return this
        }
        // A current event is required; if none is held, the !! makes construction throw.
        val event: PrireRoEvent = Injector.eventHolder().event!!
        val processedLocation = navDocument.docLocation
                ?.ensureEid(event.eid, event.nodeUrl.orEmpty())

        // With no location, no coroutine runs and file is never published.
        if (processedLocation != null) {
            ViewModelSupport.scopeOf(this).launch(ExceptionLogger() + dispatcher) {
                val context = AppContextHolder.instance.get() as Context
                val cacheDir = when (Environment.getExternalStorageState()) {
                    Environment.MEDIA_MOUNTED -> context.externalCacheDir
                    else -> context.cacheDir
                }
                // The cache path comes from the rendered original docLocation, while the download
                // uses processedLocation.
                val resolvedPath: String = TemplateRenderer.render(navDocument.docLocation, RenderValues())
                var file: File? = when (UriScheme.fromUriString(resolvedPath)) {
                    UriScheme.FILE -> File(URI(resolvedPath))
                    UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED -> {
                        // Remote or unknown schemes cache under a name built from the title, so
                        // documents with equal titles share one file.
                        File(cacheDir, fileNameFor(navDocument.title.orEmpty()))
                    }
                }
                // An existing file is reused unless the document disables caching; otherwise it is
                // fetched again into the same path.
                if (file!!.exists() && !navDocument.isNoCache) {
                    ViewModelSupport.onFileReady(file)
                } else {
                    val input = fetchStream(processedLocation)
                    if (input != null) {
                        try {
                            // The nested finally blocks close the output, then the input, even if
                            // copying throws.
                            val output: BufferedOutput = BufferedOutputImpl(StreamIo.fileSink(file, false))
                            try {
                                output.writeAll(StreamIo.source(input))
                                output.flush()
                            } finally {
                                output.close()
                            }
                        } finally {
                            input.close()
                        }
                        ViewModelSupport.onFileReady(file)
                    } else {
                        // A failed fetch publishes null, even if an older file is still on disk.
                        file = null
                    }
                }
                cacheFile.publish(file)
            }
        }
    }

    /**
     * Added to the launch context so exceptions that escape the download coroutine go to
     * ErrorReporter.
     */
    private class ExceptionLogger :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorReporter.report(exception)
        }
    }

    /**
     * Ignores modelClass and always returns a DocumentViewModel for the given navDocument.
     */
    class Factory(private val navDocument: DocumentNavDoc) : ModelProvider.Factory {
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DocumentViewModel(navDocument) as T
        }
    }

    companion object {

        /**
         * Executes the call synchronously on the caller's thread. It returns null on a status
         * outside 200–299, a missing body or any reported exception. On success the response stays
         * open, so the caller must close the returned stream.
         */
        private fun fetchStream(resource: String): InputStream? {
            try {
                val request = Request.Builder()
                        .url(resource)
                        .build()
                val response = Injector.httpClient().newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }
                response.body?.let { body ->
                    return body.byteStream()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            return null
        }

        fun fileNameFor(name: String): String {
            // An empty title falls back to a fixed file name.
            if (name.isEmpty()) return "pdf_file.pdf"
            // Whitespace, dots, slashes, backslashes and dash punctuation become underscores, so
            // "Q3 report.v2" gives "Q3_report_v2.pdf".
            return name.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_") + ".pdf"
        }
    }
}
