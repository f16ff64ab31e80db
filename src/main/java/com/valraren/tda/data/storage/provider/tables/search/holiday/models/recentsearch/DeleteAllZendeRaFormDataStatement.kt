/*
 * Supplies the SQL that empties holiday_search_latest_form of every row, whatever its form type,
 * as one reusable shared statement.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllZendeRaFormDataStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {

    override fun createQuery() = "DELETE FROM holiday_search_latest_form"
}
