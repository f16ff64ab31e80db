/*
 * Holds the DELETE that empties the destination picker config table; its DAO borrows this
 * statement for each clear and returns it afterwards.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ZendeRaVelriNiaConfigClearStatement
        extends SharedSQLiteStatement {
    public ZendeRaVelriNiaConfigClearStatement(
            final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM holiday_search_destination_picker_config";
    }
}
