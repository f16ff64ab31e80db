/*
 * Shared statement that writes its first argument into flexibility for every row whose formType
 * matches its second argument. It is built from BASE_QUERY plus a LIKE filter on the form type.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateZendeRaFormFlexibleOptionsStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {

    override fun createQuery() = "$BASE_QUERY WHERE formType LIKE?"

    private companion object {
        const val BASE_QUERY = "UPDATE holiday_search_latest_form SET flexibility = ?"
    }
}
