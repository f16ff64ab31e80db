/*
 * Holds the single DELETE statement that empties the departure picker config table; the DAO
 * acquires and releases it around each clear call.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ZendeRaDeparturePickerConfigClearStatement
        extends SharedSQLiteStatement {
    public ZendeRaDeparturePickerConfigClearStatement(
            final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM holiday_search_departure_picker_config";
    }
}
