/*
 * Wraps the statement that empties the flightCheckIn table as a Room shared statement, so callers
 * reuse one compiled delete.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllFlightCheckInStatement extends SharedSQLiteStatement {
    public DeleteAllFlightCheckInStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM flightCheckIn";
        return query;
    }
}
