/*
 * Turns a content or file Uri into a filesystem path string. resolve picks a branch by document
 * authority or scheme. Primary external-storage documents are joined onto the external storage
 * directory. Downloads and media documents and plain content Uris are looked up through
 * queryDataColumn, which reads the _data column of the first row. File Uris give their own path,
 * and every unmatched case yields an empty string. fileExtension is independent and works on any
 * path string.
 */
package o

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/** This class can be used to resolve the absolute path of the Uris received by apps
 * from content providers.
 *
 * ### Typical Usage
 * ```
 * val filePath: String? = context?.let { FilePathResolver.resolve(it, uri) }
 * ```
 */
object FilePathResolver {
    fun resolve(context: Context, uri: Uri): String {
        var result = ""

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids here have the form type:relative path, so "primary:DCIM/a.jpg"
                // splits into ["primary", "DCIM/a.jpg"] and returns the external storage directory
                // plus "/DCIM/a.jpg".
                val splits = docId.split(":").toTypedArray()
                val type = splits[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + splits[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // A "raw:" id carries the path itself; other non-numeric ids query the document uri.
                if (id.startsWith("raw:")) return id.substring(4)
                val numericId = id.toLongOrNull() ?: return queryDataColumn(context, uri, null, null)
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId)
                return queryDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val splits = docId.split(":").toTypedArray()

                // Media document ids have the form type:rowId, as in "image:42", where the type
                // picks the table and the row id is bound to the _id=? selection; an unknown type
                // maps to Uri.EMPTY.
                val contentUri: Uri = when (splits[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> Uri.EMPTY
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(splits[1])

                return queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
            // MediaStore (and general)
            return queryDataColumn(context, uri, null, null) ?: if ("com.google.android.apps.photos.content" == uri.authority || "com.google.android.apps.photos.contentprovider" == uri.authority) uri.lastPathSegment ?: "" else ""

        } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            // For a file Uri the path is returned as is, or an empty string when the Uri has no
            // path.
            return uri.path ?: ""
        }

        // This line is reached, with result still empty, for document Uris of other authorities,
        // external-storage ids whose type is not primary, and schemes other than content or file.
        return result
    }

    /**
     * The query projects only the _data column and returns the first row's value. When the cursor
     * is null or empty, or the value is null, it returns the literal text "null" rather than a
     * Kotlin null.
     */
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index) ?: "null"
            }
        } finally {
            // The finally block closes the cursor on the return path and also when query or
            // getColumnIndexOrThrow throws; any such exception still reaches the caller.
            if (cursor != null) {
                cursor.close()
            }
        }

        return "null"
    }

    @JvmStatic
    fun fileExtension(path: String): String {
        // The result runs from the last dot inclusive, so "dir/a.tar.gz" gives ".gz", and a path
        // without a dot such as "README" gives "".
        val lastIndexOf = path.lastIndexOf(".")
        return if (lastIndexOf < 0) {
            ""
        } else {
            path.substring(lastIndexOf)
        }
    }
}
