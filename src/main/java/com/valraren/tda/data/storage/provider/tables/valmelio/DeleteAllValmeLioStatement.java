/*
 * Holds the reusable Room statement that removes every row of the in_flight_menu table; it takes
 * no argument to bind.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllValmeLioStatement extends SharedSQLiteStatement {
    public DeleteAllValmeLioStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM in_flight_menu";
        return query;
    }
}
