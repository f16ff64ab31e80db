/*
 * Shared compiled statement that empties holiday_search_result for every request hash; deleteAll
 * acquires and releases it.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ZendeRaResultDeleteStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {
    /**
     * Create a query string.
     */
    override fun createQuery(): String = "DELETE FROM holiday_search_result"
}
