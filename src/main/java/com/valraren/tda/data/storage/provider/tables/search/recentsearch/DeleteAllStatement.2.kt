package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Removes every row. Used before reinsertion in `replaceAll`.
 */
internal class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM holiday_recent_searches"
    }
}
