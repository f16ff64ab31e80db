/*
 * Supplies the shared statement that deletes rows whose key equals its one parameter; a bound NULL
 * matches no row, since NULL == NULL is not true.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteRecentHolidayStatement extends SharedSQLiteStatement {

    public DeleteRecentHolidayStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM recent_viewed_holiday_detail WHERE key == ?";
    }
}
