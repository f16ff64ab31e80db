/*
 * Holds the shared statement that sets the timestamp on rows whose searchId matches by LIKE;
 * callers bind the timestamp first, then the searchId.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateTimestampStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE holiday_recent_searches SET timestamp = ? WHERE searchId LIKE ?"
    }
}
