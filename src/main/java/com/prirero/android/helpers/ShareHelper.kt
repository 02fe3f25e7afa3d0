/*
 * Builds Android share intents from loosely typed maps, downloading image links into an app cache
 * folder and exposing them as content URIs. shareExternal walks a "data" entry of item maps, sorts
 * each into text lines or cached media URIs, collects mime types, then wraps the send intent in a
 * chooser. Both share methods run in the given coroutine scope. cacheFileAndGetUri does the HTTP
 * call on the injected dispatcher and then writes the file. grantUriPermissions runs only after
 * the chooser exists, because it resolves targets from that chooser intent, and download failures
 * are reported and become a null URI.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import common.MainApplication as AppContext
import common.AppServices
import common.ErrorReporter
import common.FileUriProvider
import common.ImageStore
import common.ShareConfig
import common.UrlSanitizer

/**
 * The scope launches the share work, and the dispatcher hosts only the blocking HTTP call; the
 * public no-argument constructor supplies the app-wide scope and the IO dispatcher.
 */
class ShareHelper private constructor(val scope: CoroutineScope, private val dispatcher: CoroutineDispatcher) {
    /**
     * Reads one share entry; every field falls back to an empty string when its key is absent or
     * null, so a bare map still yields an item.
     */
    class SharedItem(params: Map<String, Any?>) {

        val mimeType: String = "mime_type".textOf(params)
        val content: String = "content".textOf(params)
        val filename: String = "filename".textOf(params)
        /**
         * Type text is matched case-insensitively, so "Image" gives IMAGE, while anything
         * unmatched, such as "video", gives UNKNOWN.
         */
        val kind = Type.fromString("type".textOf(params))

        /**
         * Uses toString, so a non-string value such as 42 reads as "42".
         */
        private fun String.textOf(params: Map<String, Any?>) = (params[this]?.toString()) ?: ""

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("");

            companion object {
                /**
                 * Scans the constants in order and returns the first case-insensitive match, else
                 * UNKNOWN.
                 */
                fun fromString(type: String): Type {
                    for (t in values()) {
                        if (t.value.equals(type, true)) {
                            return t
                        }
                    }

                    return UNKNOWN
                }
            }
        }
    }

    constructor() : this(AppServices.scope, Dispatchers.IO)

    /**
     * Coroutine exception handler that forwards any uncaught exception from a coroutine it is
     * attached to onto ErrorReporter.
     */
    class ErrorLogger(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorReporter.report(exception)
        }
    }

    /**
     * Subfolder of the cache directory that holds downloaded files; requireInsideDir confines
     * written names to it.
     */
    private val cacheDirName = "cache_files"

    private fun String.textOf(params: Map<String, Any?>) = (params[this]?.toString()) ?: ""

    // A single value is treated as a one-element list; elements are read as maps while iterating
    @Suppress("UNCHECKED_CAST")
    private fun String.mapOrListOfMaps(params: Map<String, Any?>): List<Map<String, Any?>> =
            when (val value = params[this]) {
                null -> emptyList()
                is List<*> -> value as List<Map<String, Any?>>
                else -> listOf(value) as List<Map<String, Any?>>
            }

    fun shareExternal(fragment: Fragment, data: Map<String, Any?>) {
        scope.launch {
            val title = "title".textOf(data)
            val content = "data".mapOrListOfMaps(data)
            val allMedia = ArrayList<Uri>()
            val sbText = StringBuilder()
            val mimeTypes = mutableSetOf<String>()

            // The action depends on the entry count, not on how many files are cached: two entries
            // give ACTION_SEND_MULTIPLE even if both are text.
            val opaqueMania = if (content.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
            val shareIntent = Intent(opaqueMania)

            content.forEach {
                val item = SharedItem(it)

                when (item.kind) {
                    SharedItem.Type.TEXT -> {
                        sbText.append(item.content)
                        sbText.append("\n")
                    }
                    // The extension test is case-sensitive and looks at the very end of the
                    // string, so ".../a.PNG" or ".../a.png?x=1" is shared as text.
                    SharedItem.Type.URL -> {
                        // Image links are downloaded and shared as files, other links as text
                        if (item.content.isNotEmpty() &&
                                (item.content.endsWith(".jpg") || item.content.endsWith(".png") || item.content.endsWith(".jpeg"))) {
                            // A failed download returns null and the entry simply contributes no
                            // media.
                            val uri = cacheFileAndGetUri(item.content, item.filename)
                            if (uri != null)
                                allMedia.add(uri)
                        } else {
                            sbText.append(item.content)
                            sbText.append("\n")
                        }
                    }
                    SharedItem.Type.IMAGE -> {
                        val uri = cacheFileAndGetUri(item.content, item.filename)
                        if (uri != null)
                            allMedia.add(uri)
                    }
                    SharedItem.Type.UNKNOWN -> {
                    }
                }

                // Mime types are gathered from every entry, UNKNOWN ones included, and the set
                // drops duplicates.
                if (item.mimeType.isNotEmpty())
                    mimeTypes += item.mimeType
            }

            val contentText = sbText.toString()
            if (contentText.isNotEmpty())
                shareIntent.putExtra(Intent.EXTRA_TEXT, sbText.toString())

            // With the single action only the first URI is attached; the multiple action attaches
            // the whole list.
            if (allMedia.isNotEmpty()) {
                if (opaqueMania == Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, allMedia[0])
                else
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, allMedia)
                // Assigning flags replaces any flags already on the intent rather than adding to
                // them.
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            if (mimeTypes.size > 1) {
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            } else {
                shareIntent.type =
                        if (mimeTypes.size == 0) "*/*"
                        else mimeTypes.toTypedArray()[0]
            }

            val finalIntent = Intent.createChooser(shareIntent, title)
            // Grants are made per receiving package, because the chooser forwards the URIs to
            // whichever app the user picks.
            grantUriPermissions(fragment, finalIntent, allMedia)

            // When this config check fails, the chooser is built and permissions granted but no
            // activity is started; 27083 is the request code passed to the result callback.
            if (ShareConfig.isActivityResultEnabled()) {
                fragment.activity?.startActivityForResult(finalIntent, 27083)
            }
        }
    }

    /**
     * Returns a content URI for the downloaded file, or null when sanitizing, download, directory
     * creation, name validation or saving fails; each failure is reported, never thrown.
     */
    suspend fun cacheFileAndGetUri(url: String, filename: String?): Uri? {
        var fileInputStream: InputStream? = null
        try {
            // Sanitizing happens before switching dispatchers, so an exception here skips the
            // download and lands in the outer catch.
            val cleanedUrl = UrlSanitizer.sanitize(url)
            withContext(dispatcher) {
                try {
                    val request = Request.Builder().url(cleanedUrl).build()
                    val response = AppServices.okHttpClient().newCall(request).execute()
                    // A non-success status becomes an exception so the inner catch reports it and
                    // leaves the stream null.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("HTTP ${response.code}")
                    }
                    // The stream leaves the withContext block through the captured var; it is read
                    // afterwards and closed in finally.
                    fileInputStream = response.body?.byteStream()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

            // If no stream was obtained, let is skipped and null is returned at once.
            return fileInputStream?.let {
                val actualFilename = if (filename.isNullOrEmpty()) url.replace("/", "_") else filename
                val context = AppContext.context
                // The external cache is used when shared storage is mounted, otherwise the
                // internal cache.
                val cacheDir =
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                            context.externalCacheDir
                        else
                            context.cacheDir

                val outDir = File(cacheDir, cacheDirName)
                if (!outDir.exists()) {
                    val result = outDir.mkdirs()
                    if (!result) {
                        throw IOException("Unable to create dir: $cacheDirName")
                    }
                }

                // Runs before saving, so a name such as "../x.png" is rejected instead of being
                // written outside the cache folder.
                requireInsideDir(outDir, actualFilename)
                val outFile = ImageStore.save(it, actualFilename, outDir)
                FileUriProvider.uriForFile(AppContext.context,
                                           "com.prirero.watkins.fileprovider",
                                           outFile)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        } finally {
            // Closing errors are swallowed so they cannot replace the returned URI or an earlier
            // reported error.
            runCatching { fileInputStream?.close() }
        }

        // Reached only after the outer catch has reported an exception.
        return null
    }

    /**
     * Canonical resolution removes ".." segments and follows links, then the target must lie
     * strictly below the folder; the trailing separator stops a sibling like "cache_files2" from
     * passing the prefix test and rejects a name resolving to the folder itself.
     */
    private fun requireInsideDir(dir: File, name: String) {
        val base = dir.canonicalFile
        val target = File(base, name).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
    }

    /**
     * Shares one image with the filename as subject, text and chooser title; nothing happens when
     * caching returns null.
     */
    fun shareImage(url: String, filename: String, fragment: Fragment) {
        scope.launch {
            cacheFileAndGetUri(url, filename)?.let { fileUri ->
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, filename)
                shareIntent.putExtra(Intent.EXTRA_TEXT, filename)

                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                val finalIntent = Intent.createChooser(shareIntent, filename)
                grantUriPermissions(fragment, finalIntent, listOf(fileUri))

                if (ShareConfig.isActivityResultEnabled()) {
                    fragment.activity?.startActivityForResult(finalIntent, 27083)
                }
            }
        }
    }

    companion object {
        /**
         * Grants read and write access on every URI to each package whose activity matches the
         * intent with the default category; a fragment without a context, or a missing package
         * manager, ends the call with no grants.
         */
        fun grantUriPermissions(fragment: Fragment, intent: Intent, uris: List<Uri>) {
            val context = fragment.context ?: return
            val resInfoList = context.packageManager?.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY) ?: return

            resInfoList.forEach { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                uris.forEach {
                    context.grantUriPermission(packageName,
                                               it,
                                               Intent.FLAG_GRANT_READ_URI_PERMISSION
                                               or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
            }
        }
    }
}
