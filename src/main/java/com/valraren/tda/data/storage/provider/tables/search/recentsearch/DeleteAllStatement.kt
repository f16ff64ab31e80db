/*
 * Precompiled Room delete statements that empty the flight and the holiday recent-search tables.
 * Each instance is reused through SharedSQLiteStatement acquire and release, so its SQL is
 * compiled once per database.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "DELETE FROM flight_holiday_recent_searches"
}

internal class HolidayDeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM holiday_recent_searches"
    }
}
