package com.prirero.android.domain.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** The `accounts` table's queries: a row's id is the account's name (its e-mail for e-mail accounts). */
class AccountDao(private val database: RoomDatabase) {
    fun observeAccounts(): Flow<List<DBAccount>> {
        val query = RoomSQLiteQuery.acquire("SELECT `id` FROM `accounts`", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("accounts"), Callable {
            val cursor = database.query(query, null)
            try {
                val accounts = ArrayList<DBAccount>(cursor.count)
                while (cursor.moveToNext()) accounts.add(DBAccount(cursor.getString(0)))
                accounts
            } finally {
                cursor.close()
            }
        })
    }

    /** Keeps an account under its name (a second save of the name replaces the first). */
    suspend fun save(account: DBAccount) {
        CoroutinesRoom.execute(database, true, Callable {
            database.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO `accounts` (`id`) VALUES (?)", arrayOf<Any>(account.accountName))
        })
    }

    /** The accounts, as the logout reads them: `accounts().observe()`. */
    fun accounts() = Accounts()

    inner class Accounts {
        fun observe(): Flow<List<DBAccount>> = observeAccounts()
    }

    private val deleter = o.AccountDeleter(database)

    /** Forgets an account (the first commit's deletion adapter, o.AccountDeleter). */
    suspend fun delete(account: DBAccount) {
        CoroutinesRoom.execute(database, true, Callable { deleter.handle(account) })
    }
}
