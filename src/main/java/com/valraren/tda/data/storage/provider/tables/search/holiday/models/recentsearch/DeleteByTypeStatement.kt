/*
 * Shared statement that deletes the holiday_search_latest_form rows whose formType matches its
 * single argument, which the caller binds as an ordinal.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteByTypeStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM holiday_search_latest_form WHERE formType LIKE ?"
}
