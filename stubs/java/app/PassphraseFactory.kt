package app

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Stand-in for SQLCipher's SupportFactory (net.sqlcipher.database.SupportFactory), whose open
 * loads SQLCipher's native library, built for devices, which does not load under Robolectric.
 * It keeps the passphrase it is given, as SupportFactory does, and opens the database through
 * the platform's SQLite, so the file is not encrypted.
 */
class PassphraseFactory(val passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    private val platform = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        platform.create(configuration)
}
