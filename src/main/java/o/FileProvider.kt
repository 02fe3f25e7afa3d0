/*
 * Declares three ways to obtain a File; no implementation is shown.
 */
package o

import java.io.File

internal interface FileProvider {
    fun pick(files: Set<File>): File

    fun fileAt(index: Int): File

    fun latest(): File
}
