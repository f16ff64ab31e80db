/*
 * Supplies the shared DELETE statement that empties recent_viewed_holiday_detail; the DAO acquires
 * it, runs it inside a transaction, then releases it.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearRecentHolidaysStatement extends SharedSQLiteStatement {

    public ClearRecentHolidaysStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM recent_viewed_holiday_detail";
    }
}
