/*
 * Holds the reusable Room statement that deletes in_flight_menu rows whose reservation_code
 * exactly equals the single bound argument, which callers bind before executing.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteValmeLioByReservationStatement extends SharedSQLiteStatement {
    public DeleteValmeLioByReservationStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM in_flight_menu WHERE"
            + " reservation_code = ?";
        return query;
    }
}
