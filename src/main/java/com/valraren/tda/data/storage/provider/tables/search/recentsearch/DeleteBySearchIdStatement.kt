/*
 * Reusable Room delete statements for the flight and the holiday recent-search tables. After
 * acquire, the caller must bind the searchId at index 1, and LIKE matches ASCII letters regardless
 * of case.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteBySearchIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "DELETE FROM flight_holiday_recent_searches  WHERE searchId LIKE ?"
}

internal class HolidayDeleteBySearchIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM holiday_recent_searches WHERE searchId LIKE ?"
    }
}
