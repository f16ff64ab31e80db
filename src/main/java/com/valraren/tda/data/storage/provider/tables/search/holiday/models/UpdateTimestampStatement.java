/*
 * Supplies the shared UPDATE that sets a row's timestamp; parameter 1 is the new timestamp and
 * parameter 2 the key to match.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateTimestampStatement extends SharedSQLiteStatement {

    public UpdateTimestampStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE recent_viewed_holiday_detail SET timestamp = ? WHERE key == ?";
    }
}
