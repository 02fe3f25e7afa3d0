package app

import java.io.File

/** Removes the database files an earlier version kept in the external "db" directory. */
object DatabaseCleaner {
    @JvmStatic
    fun cleanDatabases(directory: File) {
        directory.listFiles()?.forEach { file ->
            if (!file.deleteRecursively()) throw java.io.IOException("Cannot delete " + file)
        }
    }
}
