/*
 * Deletes one holiday_recent_searches row per entity by binding that entity's rowId to the `_id`
 * placeholder. Other entity fields are ignored, and a rowId that matches no row deletes nothing.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class RecentSearchDeleteAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<HolidayRecentSearchEntity>(database) {

    override fun createQuery(): String {
        return "DELETE FROM `holiday_recent_searches` WHERE `_id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, value: HolidayRecentSearchEntity) {
        statement.bindLong(1, value.rowId.toLong())
    }
}
