package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * LIKE: wildcards in `searchId` can remove several rows at once.
 */
internal class DeleteBySearchIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM holiday_recent_searches WHERE searchId LIKE ?"
    }
}
